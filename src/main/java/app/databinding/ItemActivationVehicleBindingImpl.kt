/*
 * Binds one vehicle card from a Vehicle and a highlighted flag, deriving texts, colours, drawables
 * and visibilities for twelve mapped views. setVehicle and setHighlighted store the value, set a
 * dirty bit under the object's lock and request a rebind. executeBindings takes and clears the
 * bits in one locked step and recomputes only what they touch. Vehicle-derived work runs on bit 1
 * or the full-rebind bit 4, the card outline on bit 2 or 4, and the margin and white loading style
 * only on bit 4.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DashboardDrawables
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.jalravo.bhz.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The base binding receives the views at mapped indices 11, 5, 4, 6, 3 and 2; the init block casts
 * and holds the other six here.
 */
class ItemActivationVehicleBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any>) : ActivationVehicleCardBinding(bindingComponent, root, bindings[11] as LoadingView, bindings[5] as LinearLayout, bindings[4] as RelativeLayout, bindings[6] as TextView, bindings[3] as TextView, bindings[2] as AppCompatTextView) {

    // Bit 0: vehicle changed, bit 1: highlighted changed, bit 2: full rebind requested
    private var dirtyFlags = -1L
    val activationContainer: LinearLayout
    val backgroundView: View
    val statusIcon: ImageView
    val scheduleText: TextView
    val clockIcon: ImageView
    val parkButtonText: TextView

    /**
     * Tags are cleared before setRootTag ties the root to this binding. invalidateAll then
     * replaces the initial -1 with bit 4, so the first executeBindings fills every view.
     */
    init {
        this.loadingView.tag = null
        this.activationContainer = bindings[0] as LinearLayout
        this.activationContainer.tag = null
        this.backgroundView = bindings[1] as View
        this.backgroundView.tag = null
        this.statusIcon = bindings[10] as ImageView
        this.statusIcon.tag = null
        this.scheduleText = bindings[7] as TextView
        this.scheduleText.tag = null
        this.clockIcon = bindings[8] as ImageView
        this.clockIcon.tag = null
        this.parkButtonText = bindings[9] as TextView
        this.parkButtonText.tag = null
        this.buttonContainer.tag = null
        this.vehicleCard.tag = null
        this.remainingTimeView.tag = null
        this.descriptionView.tag = null
        this.plateView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4
        }
        requestRebind()
    }

    /**
     * Id 252 goes to setVehicle and 101 to setHighlighted; other ids return false. The highlighted
     * cast rejects null.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            252 -> {
                setVehicle(variable as Vehicle?)
                return true
            }
            101 -> {
                setHighlighted(variable as Boolean)
                return true
            }
            else -> return false
        }
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any, fieldId: Int): Boolean {
        return false
    }

    /**
     * The views change only in the later executeBindings, after bit 1 is set and property 252 is
     * notified.
     */
    override fun setVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(252)
        super.requestRebind()
    }

    override fun setHighlighted(highlighted: Boolean) {
        this.highlighted = highlighted
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        notifyPropertyChanged(101)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val vehicle = this.vehicle
        val highlighted = this.highlighted
        // Bits 1 and 4: new vehicle or full rebind. With neither, the placeholder values of the
        // else branch never reach the views, because the apply step at the end uses the same mask.
        val vehicleFlags = dirtyFlags and 5L
        val gotStarted: Boolean
        val parkButtonTextSize: Float
        val parkButtonTextVisibility: Int
        val activationContainerVisibility: Int
        val vehicleName: String?
        val remainingTimeManual: String?
        val remainingTimeVisibility: Int
        val plate: String?
        val activationButtonTitle: String?
        val tintedRemoveCurveDrawable: Drawable?
        var scheduleMessage: String?
        val backgroundColor: Int
        val activeVehicle: Boolean
        val pendingStart: Boolean
        if (vehicleFlags != 0L) {
            val context = this.root.context
            val activationInfo = AppUtils.getActivation(vehicle)
            // No activation gives the park title; an active one gets the active title. SCHEDULED
            // (any case) with live remaining time above zero gets the scheduled title, and PENDING
            // gets the pending title. Anything else, such as SCHEDULED with zero remaining time,
            // falls back to the park title.
            activationButtonTitle = if (activationInfo == null) {
                context.getString(R.string.public_parking_park_button_title)
            } else {
                if (AppUtils.isActiveActivation(vehicle)) {
                    context.getString(R.string.public_parking_active_button_title)
                } else if ("SCHEDULED".equals(activationInfo.status, true) && activationInfo.liveRemainingTime > 0L) {
                    context.getString(R.string.public_parking_scheduled_button_title)
                } else if ("PENDING".equals(activationInfo.status, true)) {
                    context.getString(R.string.public_parking_pending_button_title)
                } else {
                    context.getString(R.string.public_parking_park_button_title)
                }
            }

            remainingTimeManual = AppUtils.formatRemainingTime(vehicle, false)
            activeVehicle = AppUtils.isActiveActivation(vehicle)
            vehicleName = PriceFormatter.describeVehicle(vehicle)
            // pendingStart holds the isVehicleRunning result and gotStarted the
            // isPendingActivation result; the code below uses them in that sense.
            pendingStart = AppUtils.isVehicleRunning(vehicle)
            gotStarted = AppUtils.isPendingActivation(vehicle)
            val context2 = this.root.context
            // The schedule text stays empty unless the activation is SCHEDULED and starts after
            // the current time. In that case the start date, formatted with the
            // global_date_format1 pattern, is inserted into the schedule string.
            scheduleMessage = ""
            val activation2 = AppUtils.getActivation(vehicle)
            if (activation2 != null && activation2.startDate != null && activation2.status.equals("SCHEDULED", true) && activation2.startDate.after(Date())) {
                scheduleMessage = String.format(Locale.getDefault(), context2.getString(AppUtils.getResourceId("string", R.string.public_parking_schedule_text, context2)), SimpleDateFormat(context2.getString(R.string.global_date_format1), Locale.getDefault()).format(activation2.startDate))
            }
            val context3 = this.root.context
            val statusColor = AppUtils.getVehicleStatusColor(context3, vehicle, false)
            val statusCode = AppUtils.getVehicleStatusCode(vehicle, false)
            // Status codes 2, 3 and 4 pick the curved status button and other codes the default
            // one, tinted with the status colour taken with false; the card background uses the
            // colour taken with true.
            tintedRemoveCurveDrawable = DashboardDrawables.getTintedDrawable(context3, if (statusCode != 2 && statusCode != 3 && statusCode != 4) R.drawable.curved_button_default else R.drawable.curved_button_status, statusColor)
            backgroundColor = AppUtils.getVehicleStatusColor(this.root.context, vehicle, true)
            val isVehicle = vehicle != null
            // These ors set bits that later steps test. An active vehicle adds 0x10000000, which
            // runs the check-icon block. A running vehicle adds 0x100 and a non-pending one adds
            // 0x2000000; either runs the loading check.
            if (vehicleFlags != 0L) {
                dirtyFlags = if (activeVehicle) dirtyFlags or 269746192L else dirtyFlags or 134873096L
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = if (pendingStart) dirtyFlags or 1280L else dirtyFlags or 640L
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = if (gotStarted) dirtyFlags or 67108864L else dirtyFlags or 33554432L
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = if (isVehicle) dirtyFlags or 65536L else dirtyFlags or 32768L
            }
            plate = vehicle?.registrationPlate
            // An active vehicle hides the park button text (8 is GONE) and uses the normal size;
            // otherwise the text shows in the small size.
            parkButtonTextVisibility = if (activeVehicle) 8 else 0
            parkButtonTextSize = if (activeVehicle) {
                this.parkButtonText.resources.getDimension(R.dimen.start_cad_normal)
            } else {
                this.parkButtonText.resources.getDimension(R.dimen.start_cad_small)
            }
            // Without a vehicle the activation container is hidden; the remaining time shows only
            // while the vehicle is running.
            activationContainerVisibility = if (isVehicle) 0 else 8
            remainingTimeVisibility = if (pendingStart) 0 else 8
        } else {
            parkButtonTextSize = 0.0f
            scheduleMessage = null
            parkButtonTextVisibility = 0
            tintedRemoveCurveDrawable = null
            backgroundColor = 0
            activationButtonTitle = null
            remainingTimeManual = null
            activeVehicle = false
            vehicleName = null
            plate = null
            activationContainerVisibility = 0
            remainingTimeVisibility = 0
            pendingStart = false
            gotStarted = false
        }

        // Bits 2 and 4: a highlighted card gets the green rounded stroke as background, an
        // unhighlighted one none.
        val highlightFlags = dirtyFlags and 6L
        val cardLeftDrawable: Drawable?
        if (highlightFlags != 0L) {
            if (highlightFlags != 0L) {
                dirtyFlags = if (highlighted) dirtyFlags or 16384L else dirtyFlags or 8192L
            }
            if (highlighted) {
                cardLeftDrawable = AppCompatResources.getDrawable(this.vehicleCard.context, R.drawable.green_rounded_stroke)
            } else {
                cardLeftDrawable = null
            }
        } else {
            cardLeftDrawable = null
        }

        val iconFlags = dirtyFlags and 5L
        val activeWithVehicle: Int
        if (iconFlags != 0L) {
            // The status icon is hidden when the vehicle is active or its activation is pending.
            val hideStatusIcon = if (activeVehicle) true else gotStarted
            if (iconFlags != 0L) {
                dirtyFlags = if (hideStatusIcon) dirtyFlags or 64L else dirtyFlags or 32L
            }
            activeWithVehicle = if (hideStatusIcon) 8 else 0
        } else {
            activeWithVehicle = 0
        }

        // Scheduled activation that has no start date yet
        var showLoading: Boolean
        var showClock: Boolean
        // Take a running vehicle whose activation is SCHEDULED with no start date: showLoading is
        // true, so showClock is false. With a start date, showLoading is false and showClock true.
        // Without bit 0x100, showClock starts false.
        if ((dirtyFlags and 0x2000100L) != 0L) {
            val activation = AppUtils.getActivation(vehicle)
            showLoading = activation != null && activation.startDate == null && activation.status!!.equals("SCHEDULED", true)
            showClock = if ((dirtyFlags and 0x100L) != 0L) !showLoading else false
        } else {
            showLoading = false
            showClock = false
        }

        // Reached only for an active vehicle: an ACTIVATED status picks the large check icon, any
        // other the small one.
        val checkFlags = dirtyFlags and 0x10000000L
        var statusDrawable: Drawable?
        if (checkFlags != 0L) {
            val activation = AppUtils.getActivation(vehicle)
            val alternateStatus = if (activation == null) false else activation.status!!.equals("ACTIVATED", true)
            if (checkFlags != 0L) {
                dirtyFlags = if (alternateStatus) dirtyFlags or 4194304L else dirtyFlags or 2097152L
            }
            statusDrawable = AppCompatResources.getDrawable(this.statusIcon.context, if (alternateStatus) R.drawable.ic_check else R.drawable.ic_check_small)
        } else {
            statusDrawable = null
        }

        val statusFlags = dirtyFlags and 5L
        val clockIconVisibility: Int
        val loadingVisibility: Int
        // Final status state: the clock needs a running vehicle, and a pending activation always
        // shows the loading view. Any non-active vehicle gets the clock drawable in place of the
        // check chosen above.
        if (statusFlags != 0L) {
            if (!pendingStart) {
                showClock = false
            }
            if (gotStarted) {
                showLoading = true
            }
            if (!activeVehicle) {
                statusDrawable = AppCompatResources.getDrawable(this.statusIcon.context, R.drawable.ic_clock)
            }
            if (statusFlags != 0L) {
                dirtyFlags = if (showClock) dirtyFlags or 16777216L else dirtyFlags or 8388608L
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = if (showLoading) dirtyFlags or 4096L else dirtyFlags or 2048L
            }
            clockIconVisibility = if (showClock) 0 else 8
            loadingVisibility = if (showLoading) 0 else 8
        } else {
            statusDrawable = null
            loadingVisibility = 0
            clockIconVisibility = 0
        }

        // Applies all vehicle-derived values in one pass; 0 and 8 are VISIBLE and GONE.
        if ((dirtyFlags and 5L) != 0L) {
            this.loadingView.visibility = loadingVisibility
            this.activationContainer.visibility = activationContainerVisibility
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(backgroundColor))
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable)
            this.statusIcon.visibility = activeWithVehicle
            TextViewBindingAdapter.setText(this.scheduleText, scheduleMessage)
            this.clockIcon.visibility = clockIconVisibility
            TextViewBindingAdapter.setText(this.parkButtonText, activationButtonTitle)
            TextViewBindingAdapter.setTextSize(this.parkButtonText, parkButtonTextSize)
            this.parkButtonText.visibility = parkButtonTextVisibility
            ViewBindingAdapter.setBackground(this.buttonContainer, tintedRemoveCurveDrawable)
            TextViewBindingAdapter.setText(this.remainingTimeView, remainingTimeManual)
            this.remainingTimeView.visibility = remainingTimeVisibility
            TextViewBindingAdapter.setText(this.descriptionView, vehicleName)
            TextViewBindingAdapter.setText(this.plateView, plate)
        }
        // Full rebind only: the loading view turns white, and the card's right margin becomes
        // dp_13 rounded to whole pixels while the other margins are kept.
        if ((dirtyFlags and 4L) != 0L) {
            this.loadingView.setWhite(true)
            val card: View = this.vehicleCard
            val dp13 = card.resources.getDimension(R.dimen.dp_13)
            val cardLeftMargin = card.layoutParams as ViewGroup.MarginLayoutParams
            cardLeftMargin.setMargins(cardLeftMargin.leftMargin, cardLeftMargin.topMargin, Math.round(dp13), cardLeftMargin.bottomMargin)
            card.layoutParams = cardLeftMargin
        }
        // Also runs when highlighted is false, so a card that loses the highlight has its stroke
        // cleared.
        if ((dirtyFlags and 6L) != 0L) {
            ViewBindingAdapter.setBackground(this.vehicleCard, cardLeftDrawable)
        }
    }
}

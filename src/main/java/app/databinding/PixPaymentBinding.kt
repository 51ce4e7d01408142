/*
 * Binds the Pix payment screen to its busy, showDetails, order, productOrder, redeem and label
 * inputs, switching it between the generate-code, copied-code and expired states. Each setter ORs
 * its bit into mDirtyFlags and requests a rebind. executeBindings snapshots and clears those
 * flags, ORs derived bits into its local copy to steer later branches, then updates only the views
 * whose masks match. Price details live in an included header binding, which receives productOrder
 * and redeem and is executed at the end of every pass. The countdown view is started at most once,
 * guarded by its started flag, and a code already at zero pushes the owning activity's binding
 * into the expired state.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.Redeem
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.view.CountDownTimeView
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp
import br.com.jalravo.bhz.R
import callbacks.PixCountDownListener
import com.google.android.gms.wallet.button.PayButton
import androidx.appcompat.content.res.AppCompatResources
import app.util.UiUtils
import java.util.Date

/**
 * Parent views come from fixed slots: 1 is the app bar, 4 the logo, 6 the countdown and 3 the card
 * container. Slots 17 to 21 are unbound views, and slot 0 is the root layout.
 */
class PixPaymentBinding private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    OrderPaymentBinding(component, view, bindings[1] as CustomAppBarHelp?, bindings[4] as ImageView?,
        bindings[17] as NestedScrollView?, bindings[6] as CountDownTimeView?, bindings[19] as PayButton?,
        bindings[3] as RelativeLayout?, bindings[18] as ImageView?, bindings[21] as LoadingView?,
        bindings[20] as AppCompatButton?, bindings[0] as RelativeLayout?, bindings[15] as AppCompatButton?) {
    // bit 0x1: busy, 0x2: productOrder, 0x4: redeem, 0x8: showDetails, 0x10: message, 0x20: order, 0x40: static content
    var mDirtyFlags: Long = -1
    val contentContainer: LinearLayout = bindings[10] as LinearLayout
    val titleText: TextView = bindings[11] as TextView
    val messageText: TextView = bindings[12] as TextView
    val timerLabel: TextView = bindings[13] as TextView
    val actionsContainer: RelativeLayout = bindings[14] as RelativeLayout
    /**
     * Slot 16 holds a child binding created from the include declared in sIncludes, not a plain
     * view.
     */
    val headerPriceBinding: HeaderProductPriceBinding = bindings[16] as HeaderProductPriceBinding
    val pixCodeContainer: RelativeLayout = bindings[5] as RelativeLayout
    val actionButtonContainer: LinearLayout = bindings[7] as LinearLayout
    val pixTitle: TextView = bindings[8] as TextView
    val pixText: TextView = bindings[9] as TextView

    init {
        appBar.tag = null
        logo.tag = null
        countDownTimeView.tag = null
        cardContainer.tag = null
        contentContainer.tag = null
        titleText.tag = null
        messageText.tag = null
        timerLabel.tag = null
        actionsContainer.tag = null
        (bindings[2] as LinearLayout).tag = null
        // Registers the header as a contained binding, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(headerPriceBinding)
        pixCodeContainer.tag = null
        actionButtonContainer.tag = null
        pixTitle.tag = null
        pixText.tag = null
        bottomLayout.tag = null
        closeButton.tag = null
        setRootTag(view)
        // Sets the flags to 0x40. That bit lies in every mask used by executeBindings, so the
        // first pass updates all views.
        invalidateAll()
    }

    /**
     * mapBindings fills 22 slots (0 to 21), using sIncludes for the included header and
     * sViewsWithIds for the unbound views.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view,
        ViewDataBinding.mapBindings(component, view, 22,
            sIncludes,
            sViewsWithIds)
    )

    /**
     * Bit 0x1 feeds the 0x49 group: logo alpha, content, actions and close button visibility.
     */
    override fun setBusy(busy: Boolean?) {
        this.busy = busy
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(43)
        super.requestRebind()
    }

    /**
     * Bit 0x8. true selects the expired title, warning icon and expired message, and hides the
     * close button.
     */
    override fun setShowDetails(showDetails: Boolean) {
        this.showDetails = showDetails
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        notifyPropertyChanged(67)
        super.requestRebind()
    }

    /**
     * Bit 0x20 drives the card, countdown, button texts and Pix code visibility.
     */
    override fun setOrder(order: Order?) {
        this.order = order
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        notifyPropertyChanged(167)
        super.requestRebind()
    }

    /**
     * Bit 0x2 is used only to forward the value to the header binding.
     */
    override fun setProductOrder(productOrder: ProductOrder?) {
        this.productOrder = productOrder
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(175)
        super.requestRebind()
    }

    /**
     * Bit 0x4 is likewise only forwarded to the header binding.
     */
    override fun setRedeem(redeem: Redeem?) {
        this.redeem = redeem
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        notifyPropertyChanged(182)
        super.requestRebind()
    }

    override fun executeBindings() {
        var mDirtyFlags = 0L
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        // Reads the inputs once after the lock, so a single pass works on one consistent set of
        // values.
        val busy = this.busy
        val productOrder = this.productOrder
        val redeem = this.redeem
        val showDetails = this.showDetails
        var message = this.label
        val order = this.order
        var busyValue = false
        // safeUnbox turns a null busy into false. The extra bits (0x1100000 when busy, 0x880000
        // otherwise) exist only in the local copy and steer the checks further down.
        if (mDirtyFlags and 0x49L != 0L) {
            busyValue = ViewDataBinding.safeUnbox(busy)
            if (busyValue) {
                mDirtyFlags = mDirtyFlags or 0x1100000L
            } else {
                mDirtyFlags = mDirtyFlags or 0x880000L
            }
        }
        var logoDrawable: Drawable? = null
        var titleTextValue: Spanned? = null
        if (mDirtyFlags and 0x58L != 0L) {
            if (mDirtyFlags and 0x48L != 0L) {
                mDirtyFlags = mDirtyFlags or (if (showDetails) 0x11000L else 0x8800L)
            }
            if (mDirtyFlags and 0x58L != 0L) {
                mDirtyFlags = mDirtyFlags or (if (showDetails) 0x1000000000L else 0x800000000L)
            }
            if (mDirtyFlags and 0x48L != 0L) {
                // showDetails true picks the expired title and warning drawable. false picks the
                // copied-code title and the ok drawable. The title string is then parsed as HTML.
                val title =
                    if (showDetails) titleText.resources.getString(R.string.payment_pix_expired_title) else titleText.resources.getString(
                        R.string.payment_pix_copied_code_title
                    )
                logoDrawable = AppCompatResources.getDrawable(
                    logo.context,
                    if (showDetails) R.drawable.ic_check_status_warning else R.drawable.ic_check_status_ok_big
                )
                titleTextValue = Html.fromHtml(title)
            }
        }
        var hasOrder = false
        var countDownVisibility = View.VISIBLE
        var cardVisibility = View.VISIBLE
        var actionButtonVisibility = View.VISIBLE
        var closeButtonText: String? = null
        if (mDirtyFlags and 0x68L != 0L) {
            // Bit 0x100 marks that an order exists, and the notExpired check below reads it.
            hasOrder = order != null
            mDirtyFlags = mDirtyFlags or (if (hasOrder) 0x100L else 0x80L)
            if (mDirtyFlags and 0x60L != 0L) {
                mDirtyFlags = mDirtyFlags or (if (hasOrder) 0x400L else 0x200L)
                // Worked case with an order present: the card is VISIBLE, the countdown is
                // VISIBLE, the close button shows the copy title and the action container is GONE.
                // With a null order each of these flips, and the button shows the generate title.
                cardVisibility = if (hasOrder) View.VISIBLE else View.GONE
                val noOrder = order == null
                mDirtyFlags = mDirtyFlags or (if (noOrder) 0x40404000L else 0x20202000L)
                countDownVisibility = if (noOrder) View.GONE else View.VISIBLE
                closeButtonText =
                    if (noOrder) closeButton.resources.getString(
                        R.string.payment_pix_generate_button_title
                    ) else closeButton.resources.getString(
                        R.string.payment_pix_copy_button_title
                    )
                actionButtonVisibility = if (noOrder) View.VISIBLE else View.GONE
            }
        }
        var notExpired = false
        // The mask includes 0x100 (order present) and the busy-derived bits. notExpired becomes
        // !showDetails only when an order exists or busy is true, and stays false otherwise.
        if (mDirtyFlags and 0x900100L != 0L) {
            if (mDirtyFlags and 0x48L != 0L) {
                mDirtyFlags = mDirtyFlags or (if (showDetails) 0x11000L else 0x8800L)
            }
            if (mDirtyFlags and 0x58L != 0L) {
                mDirtyFlags = mDirtyFlags or (if (showDetails) 0x1000000000L else 0x800000000L)
            }
            if (mDirtyFlags and 0x100100L != 0L) {
                notExpired = !showDetails
            }
        }
        var pixCodeVisibility = View.VISIBLE
        if (mDirtyFlags and 0x68L != 0L) {
            // Example: with an order present and showDetails false, notExpired is true and the Pix
            // code block is VISIBLE. An expired or missing order hides it.
            val showPixCode = hasOrder && notExpired
            mDirtyFlags = mDirtyFlags or (if (showPixCode) 0x10000000L else 0x8000000L)
            pixCodeVisibility = if (showPixCode) View.VISIBLE else View.GONE
        }
        var logoAlpha = 0.0f
        var closeButtonVisibility = View.VISIBLE
        var actionsVisibility = View.VISIBLE
        var contentVisibility = View.VISIBLE
        // Example with busy false and showDetails false: notExpired is cleared, so actions are
        // GONE. busyOrExpired is false, so the content is GONE, the close button is VISIBLE and
        // the logo alpha is 0.
        if (mDirtyFlags and 0x49L != 0L) {
            if (!busyValue) {
                notExpired = false
            }
            val busyOrExpired = busyValue || showDetails
            mDirtyFlags = mDirtyFlags or (if (notExpired) 0x4000000L else 0x2000000L)
            closeButtonVisibility = if (busyOrExpired) View.GONE else View.VISIBLE
            logoAlpha = if (busyOrExpired) 1.0f else 0.0f
            mDirtyFlags = mDirtyFlags or (if (busyOrExpired) 0x4500000000L else 0x2280000000L)
            actionsVisibility = if (notExpired) View.VISIBLE else View.GONE
            contentVisibility = if (busyOrExpired) View.VISIBLE else View.GONE
        }
        // Bit 0x800000000 is set above only when showDetails is false during a 0x58 pass. In that
        // case the label is used, or the copied-code text when the label is null. Otherwise the
        // message starts as null.
        if (mDirtyFlags and 0x800000000L != 0L) {
            mDirtyFlags = mDirtyFlags or (if (message != null) 0x40000L else 0x20000L)
            if (message == null) {
                message = messageText.resources.getString(R.string.payment_pix_copied_code_text)
            }
        } else {
            message = null
        }
        // When showDetails is true, the expired text replaces the message. If no 0x58 bit is
        // dirty, the message is nulled so the message view is left untouched.
        val messageChanged = mDirtyFlags and 0x58L != 0L
        if (messageChanged) {
            if (showDetails) {
                message = messageText.resources.getString(R.string.payment_pix_expired_text)
            }
        } else {
            message = null
        }
        if (mDirtyFlags and 0x40L != 0L) {
            // Runs only on a full invalidation: shows the app bar's "DOTS" button and sets the two
            // static HTML texts.
            appBar.showButton("DOTS")
            UiUtils.setHtmlText(pixTitle, R.string.payment_pix_title, pixTitle)
            UiUtils.setHtmlText(pixText, R.string.payment_pix_text, pixText)
        }
        if (mDirtyFlags and 0x49L != 0L) {
            // Alpha is set only when the build SDK level reported by data binding is 11 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                logo.alpha = logoAlpha
            }
            contentContainer.visibility = contentVisibility
            actionsContainer.visibility = actionsVisibility
            closeButton.visibility = closeButtonVisibility
        }
        if (mDirtyFlags and 0x48L != 0L) {
            ImageViewBindingAdapter.setImageDrawable(logo, logoDrawable)
            TextViewBindingAdapter.setText(titleText, titleTextValue)
        }
        if (mDirtyFlags and 0x60L != 0L) {
            countDownTimeView.visibility = countDownVisibility
            val timer = countDownTimeView
            timer.order = order
            // A null remainingTime hides the timer even if the order check just made it VISIBLE.
            if (order?.remainingTime == null) {
                timer.visibility = View.GONE
            }
            val remainingSeconds: Long =
                if (timer.order?.remainingTime != null) timer.order?.remainingTime!! else 0L
            timer.remainingSeconds = remainingSeconds
            // A remaining time of zero or less at bind time means the code has already lapsed.
            // This requires a listener whose activity is a PixPaymentActivity, and other types
            // make the casts throw.
            if (remainingSeconds <= 0L && timer.order?.remainingTime != null) {
                val listener = timer.countDownListener
                if (listener != null) {
                    // the code already expired: switch the screen to the expired state
                    val activity = (listener as PixCountDownListener).activity as PixPaymentActivity
                    // Marks bit 0x8 on that activity's binding, which schedules another pass that
                    // shows the expired state.
                    activity.binding.setShowDetails(true)
                }
            }
            // Starts only once and only with a positive time. Example: 90 seconds sets endDate to
            // the current time plus 90000 ms.
            if (!timer.started && timer.remainingSeconds > 0L) {
                timer.endDate = Date(Date().time + timer.remainingSeconds * 1000)
                timer.start()
                timer.started = true
            }
            cardContainer.visibility = cardVisibility
            timerLabel.visibility = cardVisibility
            actionButtonContainer.visibility = actionButtonVisibility
            TextViewBindingAdapter.setText(closeButton, closeButtonText)
        }
        // A null message leaves the previous text in place instead of clearing it.
        if (messageChanged) {
            if (message != null) {
                messageText.text = PriceFormatter.highlightBlueHtml(message)
            }
        }
        // Forwarded when productOrder or the static bit is dirty.
        if (mDirtyFlags and 0x42L != 0L) {
            headerPriceBinding.setProductOrder(productOrder)
        }
        // Forwarded when redeem or the static bit is dirty.
        if (mDirtyFlags and 0x44L != 0L) {
            headerPriceBinding.setRedeem(redeem)
        }
        if (mDirtyFlags and 0x68L != 0L) {
            pixCodeContainer.visibility = pixCodeVisibility
        }
        // Runs the header's bindings on every pass, and its own dirty flags decide what it
        // updates.
        ViewDataBinding.executeBindingsOn(headerPriceBinding)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        // Pending if this binding or the included header still has dirty bits.
        return if (headerPriceBinding.hasPendingBindings()) true else false
    }

    override fun invalidateAll() {
        // Also invalidates the header, so both bindings redo every view on the next pass.
        synchronized(this) { mDirtyFlags = 0x40L }
        headerPriceBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Id 67 casts to a non-null Boolean, so a null value throws. Id 137 stores the label without a
     * dedicated setter and marks bit 0x10, which falls in the 0x58 message mask. Unknown ids
     * return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            43 -> setBusy(variable as Boolean?)
            175 -> setProductOrder(variable as ProductOrder?)
            182 -> setRedeem(variable as Redeem?)
            67 -> setShowDetails(variable as Boolean)
            137 -> {
                this.label = variable as String?
                synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
                notifyPropertyChanged(137)
                super.requestRebind()
            }
            167 -> setOrder(variable as Order?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * Returns false for every field change, so none triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Forwards the owner to the header, so that child follows the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerPriceBinding.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(22)
        val sViewsWithIds: SparseIntArray

        init {
            // The view at slot 2 includes the header_product_price layout, and its binding is
            // stored in slot 16.
            sIncludes.setIncludes(
                2,
                arrayOf("header_product_price"),
                intArrayOf(16),
                intArrayOf(R.layout.header_product_price)
            )
            // Slots 17 to 21 go to views without expressions. They are passed to the parent's
            // constructor.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.content_view, 17)
            sViewsWithIds.put(R.id.image_view, 18)
            sViewsWithIds.put(R.id.google_pay_payment_button, 19)
            sViewsWithIds.put(R.id.pill_button, 20)
            sViewsWithIds.put(R.id.loading_view, 21)
        }
    }
}

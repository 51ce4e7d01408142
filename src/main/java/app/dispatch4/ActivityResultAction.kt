/*
 * Routes callbacks from several screens, sheets and dialogs through one object that implements
 * many listener interfaces, where the integer kind picks the branch and target is the object that
 * branch acts on. Each branch casts target, and usually the callback argument, to the type it
 * expects, so kind and target must be paired to match or the cast throws ClassCastException. Most
 * branches update state on the target and then refresh an adapter, start another activity, show a
 * sheet or return a result to the caller. No state is kept between calls apart from the two
 * constructor values.
 */
package app.dispatch4

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlChartActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity
import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorActivateActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeOptionsActivity
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.CityRepo
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import app.intercom.AnalyticsLogger
import androidx.activity.result.ActivityResult
import adapters.ItemClickListener as ClickHandler
import adapters.DateHeaderItem
import adapters.ItemRemovedListener
import com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import app.util.messages.AddressSearchView
import app.util.messages.ConfirmCallback
import app.util.messages.DelayedCallbackTask
import app.util.messages.ItemClickListener
import app.util.messages.LocationCallbackTask
import app.util.messages.Validator
import app.util.messages.VehicleBottomSheet

/** Callback shared by several screens; [kind] picks the behaviour and [target] is the object it acts on. */
class ActivityResultAction(
    val target: Any?,
    val kind: Int,
) : CornerSizeUnaryOperator, ConfirmCallback, ActivityResultCallback<Any?>, ItemClickListener,
    Validator, ItemRemovedListener, ClickHandler {
    // (the Firebase deferred-component, Play Tasks continuation, media3 seek converter, futures resolver,
    // CameraX image listener and Guava AsyncFunction supertypes were library internals; the libraries have their own)

    // (apply(input) was a Guava AsyncFunction internal; the library has its own)

    override fun apply(size: CornerSize): CornerSize {
        // Turns an absolute corner size into a fraction of the shorter side of these bounds. For a
        // 200 by 100 rectangle with a 20 px corner, the result is 20 / 100 = 0.2.
        val bounds = target as RectF
        // A size that is already relative is returned unchanged, so it is not divided a second
        // time.
        if (size is RelativeCornerSize) {
            return size
        }
        return RelativeCornerSize(size.getCornerSize(bounds) / Math.min(bounds.width(), bounds.height()))
    }

    // (then(task), kinds 13/17 and the default, was a Play Tasks/Crashlytics continuation; the library has its own)

    // (onImageAvailable was CameraX ZslControl's image listener; the library has its own)

    override fun onActivityResult(result: Any?) {
        // Stays null when the result carries no Intent, which the else branch treats the same as
        // an unexpected request code.
        var requestCode: Int? = null
        when (kind) {
            // (kind 4: TagDashboardActivity now handles its launcher results inline in its own launcher)
            6 -> {
                val activity = target as TagRechargeActivity
                val launchResult = result as ActivityResult
                val resultCode = launchResult.resultCode
                val data = launchResult.data
                if (data != null) {
                    // A missing REQUEST_CODE extra yields -1, which never matches 101.
                    requestCode = data.getIntExtra("REQUEST_CODE", -1)
                }
                // Result code 5 is passed on to this activity's caller with the same data, and the
                // screen closes.
                if (resultCode == 5) {
                    activity.setResult(5, data)
                    activity.finish()
                }
                // Logs every result, including ones that already finished the activity.
                Log.i(
                    "FORM>",
                    "startActivityForResultLauncher! requestCode: " + requestCode + " - resultCode: " + resultCode + "\n" +
                        data
                )
            }
            else -> {
                val activity = target as TagRequestActivity
                val launchResult = result as ActivityResult
                val resultCode = launchResult.resultCode
                val data = launchResult.data
                if (data != null) {
                    requestCode = data.getIntExtra("REQUEST_CODE", -1)
                }
                // Result code 5 is handed back to the caller in the same way as in kind 6.
                if (resultCode == 5) {
                    activity.setResult(5, data)
                    activity.finish()
                } else if (requestCode == null || requestCode != 101 || resultCode != -1) {
                    activity.currentStep.intValue = 1
                }
            }
        }
    }

    // (registerRemoteConfigSubscriber was a Crashlytics remote-config internal; the library has its own)

    // (timeUsToTargetTime was media3 FlacBinarySearchSeeker's converter; the library has its own)

    // The chart library's axis-formatter interface is not on the classpath, so this is a plain method.
    fun formatAxisLabel(f: Float): String {
        // Wraps the axis value round the month labels. With 12 labels, 13f becomes index 1.
        val labels = (target as FuelControlChartActivity).months
        return labels[(f.toInt()) % labels.size]
    }

    override fun onConfirm() {
        when (kind) {
            2 -> {
                // Kind 2 expects target to be a no-argument function or null, and a null target
                // does nothing.
                val function = target as (() -> Unit)?
                function?.invoke()
            }
            else -> {
                val activity = target as CancelDialog
                // The result is set before finish() so the caller receives RESULT_OK with the
                // dialog's own intent.
                activity.setResult(-1, activity.intent)
                activity.finish()
                // The event is logged after the dialog has been asked to finish.
                AnalyticsTracker.from(activity).logEvent("slide_to_leave")
            }
        }
    }

    // (toPixels, kind 28 and the default, was a Compose density internal; the library has its own)

    override fun onItemRemoved(view: View, item: DateHeaderItem, position: Int) {
        when (kind) {
            11 -> {
                val sheet = target as SelectVehicleBottomSheet
                val defaultState = SelectVehicleBottomSheet.DEFAULT_STATE
                // Only the add button reacts, and the sheet is marked as having a pending
                // selection before it collapses.
                if (view.id == R.id.add_button) {
                    sheet.pendingSelection = true
                    sheet.collapse()
                }
            }
            else -> {
                val sheet = target as VehicleBottomSheet
                val stability = VehicleBottomSheet.STABILITY
                if (view.id == R.id.add_button) {
                    // The follow-up task is queued 300 ms ahead on the main looper and runs after
                    // close() below has already been called.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedCallbackTask(sheet, 1), 300L)
                    sheet.close()
                }
            }
        }
    }

    override fun validate(first: String, second: String): Boolean {
        val input = target as FormMaskedInputView
        // Only the second string is checked. With minLength 8, "1234567" fails and "12345678"
        // passes.
        return second.length >= input.minLength
    }

    override fun onItemClick(view: View?, comparable: br.com.dormerix.zonaazul.model.Comparable?) {
        when (kind) {
            5 -> {
                val activity = target as TagDisputeWithUploadActivity
                val item = comparable as GenericItem?
                val requestCode: Int = 1002
                // Any earlier error is cleared before the chosen source is opened.
                activity.setError(null)
                // A null item or an unknown id matches no branch, and the click is ignored.
                when (item?.id) {
                    "ARCHIVE" -> {
                        // Opens a chooser for local PDF files that can be opened. The PDF and
                        // gallery paths both use request code 1002, so the result handler cannot
                        // tell them apart by code.
                        val intent = Intent("android.intent.action.GET_CONTENT")
                        intent.type = "application/pdf"
                        intent.putExtra("android.intent.extra.LOCAL_ONLY", true)
                        // Flag 1 grants read permission on the returned URI.
                        intent.addFlags(1)
                        intent.addCategory("android.intent.category.OPENABLE")
                        activity.startActivityWithCode(Intent.createChooser(intent, "Selecione um arquivo PDF"), requestCode, true)
                    }
                    "GALLERY" -> {
                        val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        intent.type = "image/*"
                        intent.addFlags(1)
                        activity.startActivityWithCode(Intent.createChooser(intent, "Selecione uma imagem"), requestCode, true)
                    }
                    "CAMERA" -> {
                        // Starts the camera when it is available and asks for permission
                        // otherwise.
                        if (LocationUtils.isCameraAvailable(activity)) {
                            activity.launchCamera()
                        } else {
                            activity.requestCameraPermission()
                        }
                    }
                }
            }
            8 -> {
                val activity = target as ZalreLorStatementReceiptActivity
                val keyValue = comparable as KeyValue?
                val item = activity.zalreLorDashboardItem
                // Disputes go ahead only when the dashboard item allows them. Otherwise the
                // message composer is shown.
                if (item?.canOpenDispute == true) {
                    // The selected key is stored before the place type decides the next screen.
                    activity.selectedOption = keyValue!!.key
                    val item1 = activity.zalreLorDashboardItem
                    // Parking items open the upload dispute screen with the item and reason, under
                    // request code 2001. Any other place type shows the map overlay.
                    if (item1?.placeType == "PARKING") {
                        val intent = Intent(activity, TagDisputeWithUploadActivity::class.java)
                        intent.putExtra("TOLL_TAG_DASHBOARD_ITEM_EXTRA", activity.zalreLorDashboardItem)
                        intent.putExtra("SELECTED_REASON_EXTRA", keyValue)
                        activity.startActivityWithCode(intent, 2001, true)
                    } else {
                        activity.mapOverlayView.show()
                    }
                } else {
                    AnalyticsLogger.displayMessageComposer2()
                }
            }
            else -> {
                val activity = target as ZalreLorActivateActivity
                val vehicle = comparable as Vehicle?
                activity.selectedVehicle = vehicle
                // The vehicle goes into both fields and into the binding, so all three always
                // agree.
                activity.vehicle = vehicle
                activity.binding.setVehicle(vehicle)
                // Only a non-null vehicle is saved. Clearing the selection keeps the previously
                // stored id.
                if (vehicle != null) {
                    AppUtils.putLongPref(activity, "VEHICLE_SELECTED_ID", vehicle.id)
                }
            }
        }
    }

    override fun onItemClick(view: View, o: Any?, i2: Int) {
        when (kind) {
            10 -> {
                val sheet = target as AddressSearchView
                val city = o as City?
                sheet.city = city
                // The list is redrawn so it shows the newly chosen city.
                sheet.adapter.notifyDataSetChanged()
                // The location follow-up waits 300 ms on the main looper.
                Handler(Looper.getMainLooper()).postDelayed(LocationCallbackTask(sheet, 0), 300L)
                Log.i("City>", "select: \n" + CityRepo.printJson(city))
            }
            16 -> {
                val activity = target as ZalreLorAutoRechargeOptionsActivity
                val options = o as ZalreLorBillingOptions?
                activity.selectedOption = options
                // The charge value is saved to the PREFS_UTILS preferences so the choice outlasts
                // the screen, and then the list is redrawn.
                val chargeValue = options?.chargeValue
                val editor = activity.applicationContext
                    .getSharedPreferences("PREFS_UTILS", 0).edit()
                editor.putFloat("TOLL_TAG_BILLING_SELECTED_VALUE", chargeValue!!)
                editor.apply()
                activity.adapter?.notifyDataSetChanged()
            }
            24 -> {
                val activity = target as FuelControlDashboardActivity
                val fueling = o as Fueling?
                val intent = Intent(activity, FuelControlDetailActivity::class.java)
                intent.putExtra("fueling", fueling)
                activity.startActivity(intent)
                // The transition is applied after startActivity so it animates the new screen.
                activity.applyOpenTransition()
            }
            25 -> {
                val activity = target as FuelControlResumeActivity
                val fuelType = o as FuelType?
                if (i2 == 0) {
                    val intent = Intent(activity, FuelControlSubTypeActivity::class.java)
                    // This value is FLAG_ACTIVITY_CLEAR_TOP, so an existing sub-type screen in the
                    // task is reused and the activities above it are removed.
                    intent.setFlags(67108864)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    activity.startActivity(intent)
                    activity.animateForward()
                } else {
                    val list: List<FuelQuestion?>? = activity.questions as List<FuelQuestion?>?
                    val question: FuelQuestion? = list?.firstOrNull<FuelQuestion?> {
                        it?.field == fuelType!!.type
                    }
                    val sheet = activity.registerVehicleOdometerBottomSheet
                    sheet.fuelQuestion = question
                    sheet.show()
                }
            }
            else -> {
                val activity = target as FuelControlSubTypeActivity
                // The tapped type becomes the selection, and the adapter redraws to show it.
                activity.selectedType = o as FuelType?
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }

    // (updateAsync, kind 19 and the default, was a CameraX session/camera-availability internal; the library has its own)
}

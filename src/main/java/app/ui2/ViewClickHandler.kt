/*
 * Dispatches clicks for many screens, dialogs and custom views through one listener. The action
 * code fixed at construction decides which type target is cast to and what the click does. Each
 * branch reads its state from target at click time, so code and target must match; a mismatched
 * target fails its cast with ClassCastException. Branches close or go back, return a result, start
 * another screen, or update a rating or scale view. Codes not listed, including 8 to 10, fall
 * through to the bottom-sheet dismiss.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.analytics.AnalyticsTracker
import app.rating.RatingListener
import app.scale.OpinionScaleListener
import app.sheet.BaseBottomSheet
import app.sheet.HelpSheet
import app.widget.ActionView
import app.widget.DismissibleView
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryDashboardActivity
import br.com.dormerix.zonaazul.activity.ValidatePaymentSecurityCodeActivity
import br.com.dormerix.zonaazul.activity.ValidatePaymentValueActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesActivity
import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchBrandActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.WhatsAppLandingActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.dialog.CardVerificationDialog
import br.com.dormerix.zonaazul.activity.dialog.ConfirmBillingDialog
import br.com.dormerix.zonaazul.activity.dialog.ParkingUpdateDialog
import br.com.dormerix.zonaazul.activity.dialog.TrafficRestrictionDialog
import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlBarrierActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlGasStationListActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorScanActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOpinionScaleActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexRatingActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.dormerix.zonaazul.view.CustomMaskedText
import br.com.dormerix.zonaazul.view.ScaleCounterView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.dormerix.zonaazul.view.StarsCounterView
import br.com.dormerix.zonaazul.view.StarsView
import br.com.jalravo.bhz.R

class ViewClickHandler(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = target as UploadGalleryDashboardActivity
                // The upload variant (reached from the form) opens the photo upload screen.
                if (activity.fromTypeform) {
                    val intent = Intent(activity, UploadGalleryActivity::class.java)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    // The upload screen's result comes back to the dashboard's onActivityResult
                    // under request code 721, with the vehicle sent as VEHICLE_EXTRA.
                    activity.startActivityForResult(intent, 721)
                    activity.applyOpenTransition()
                } else {
                    // Otherwise the seller URL is read from AppUtils under
                    // car_valuation_seller_url and opened in a web view together with the user's
                    // data and vehicle.
                    val url = AppUtils.getString("car_valuation_seller_url")
                    activity.openWebViewWithUserData(url, activity.getString(R.string.want_sell), activity.vehicle, false)
                }
            }
            1 -> {
                val activity = target as ValidatePaymentSecurityCodeActivity
                val intent = activity.intent
                // The code is added to the activity's own launch intent, and that intent is
                // returned as the result, so the caller reads it under securityCode. The value is
                // null when the input view or its text is missing.
                intent.putExtra("securityCode", activity.securityCodeInput?.text?.toString())
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
                activity.applyExitTransition()
            }
            2 -> (target as ValidatePaymentValueActivity).onConnectivityChanged(true)
            3 -> {
                val activity = target as VehicleFinesActivity
                // paymentEnabled is cleared at the end, so repeated taps start the flow and log
                // the event only once.
                if (activity.paymentEnabled) {
                    activity.paymentStep = "PRE_CHECKOUT"
                    activity.startFinesPayment(true)
                    // Missing lists count as 0. With 2 of 5 debits selected, allDebitsSelected is
                    // false; with both lists null, 0 equals 0 and it becomes true.
                    val selectedCount = activity.selectedTaxes?.size ?: 0
                    val totalCount = activity.vehicleDebits?.debits?.size ?: 0
                    activity.allDebitsSelected = selectedCount == totalCount
                    val bundle = Bundle()
                    bundle.putString("event_parameter_1", "total_debits: ${activity.allDebitsSelected}")
                    bundle.putString("event_parameter_2", "FINES")
                    AnalyticsTracker.getInstance(activity).logEvent(bundle, "start_payment_flow")
                    activity.paymentEnabled = false
                }
            }
            4 -> (target as VehicleModelValueActivity).onBackPressed()
            5 -> {
                val activity = target as VehicleSearchModelActivity
                AnalyticsTracker.getInstance(activity)
                    .trackEvent(activity.screenName, activity.trackingCategory, "click", "model-not-found", null, false)
                val intent = Intent(activity, VehicleSearchBrandActivity::class.java)
                // A null search text is sent as an empty string, so the brand screen always gets a
                // VEHICLE_UNKNOWN value.
                intent.putExtra("VEHICLE_UNKNOWN", activity.binding.searchText.inputText.text?.toString() ?: "")
                intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                intent.putExtra("ADD_VEHICLE_EXTRA", activity.addVehicle)
                // The brand screen's result returns to this activity under request code 0.
                activity.startActivityForResult(intent, 0)
                activity.applyOpenTransition()
            }
            6 -> {
                val activity = target as WhatsAppLandingActivity
                val url = activity.help?.url
                // A null or empty help URL makes the click do nothing. Otherwise the URL is handed
                // to any app that can view it.
                if (!url.isNullOrEmpty()) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            7 -> (target as BookingSearchLocalActivity).onBackPressed()
            // (kinds 8-10 were the Material text field's end-icon delegates: clear text, dropdown and
            // password toggle; the library has its own)
            11 -> (target as Function0<*>).invoke()
            // Finishing without setResult leaves the caller with RESULT_CANCELED, unlike codes 13
            // and 15, which return RESULT_OK with the dialog's intent.
            12 -> (target as CancelDialog).finish()
            13 -> {
                val dialog = target as CardVerificationDialog
                dialog.setResult(Activity.RESULT_OK, dialog.intent)
                dialog.finish()
            }
            14 -> (target as ConfirmBillingDialog).finish()
            15 -> {
                val dialog = target as ParkingUpdateDialog
                dialog.setResult(Activity.RESULT_OK, dialog.intent)
                dialog.finish()
            }
            16 -> (target as TrafficRestrictionDialog).finish()
            17 -> {
                val dialog = target as VehiclePlateDialog
                // The plate dialog always reports a cancellation. The analytics event is sent only
                // when the dialog was opened from the add-vehicle flow.
                dialog.setResult(Activity.RESULT_CANCELED)
                if (dialog.fromAddVehicle) {
                    AnalyticsTracker.getInstance(dialog)
                        .trackEvent(dialog.screenName, "add-vehicle", "plate-modal", "cancelar", null, false)
                }
                dialog.finish()
            }
            18 -> (target as ZalreLorScanActivity).onBackPressed()
            19 -> {
                val dismissibleView = target as DismissibleView
                // A view that is not dismissible ignores the click.
                if (dismissibleView.dismissible) {
                    dismissibleView.dismiss(true)
                }
            }
            20 -> {
                val maskedText = target as CustomMaskedText
                val binding = maskedText.binding
                // The soft keyboard is requested only if the input actually took focus. The string
                // input_method is the input method service name.
                if (binding.input.requestFocus()) {
                    (maskedText.context.getSystemService("input_method") as InputMethodManager)
                        .showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            21 -> {
                val scaleView = target as ScaleCounterView
                // The tapped view's id picks the score: tapping count3 sets 3, and any other id
                // sets 0.
                val count = when (view.id) {
                    R.id.count1 -> 1
                    R.id.count2 -> 2
                    R.id.count3 -> 3
                    R.id.count4 -> 4
                    R.id.count5 -> 5
                    else -> 0
                }
                // The count is stored on the view and pushed to its binding, so the state and the
                // display agree.
                scaleView.count = count
                scaleView.binding.setCount(count)
                val listener = scaleView.listener
                if (listener != null) {
                    // Assumes the listener is an OpinionScaleListener hosted by
                    // ValtaNexOpinionScaleActivity; other hosts throw ClassCastException.
                    val field = ((listener as OpinionScaleListener).activity as ValtaNexOpinionScaleActivity).field
                    field?.properties?.buttonVisibilityMode
                    // Any non-null listener makes the shared submit button visible once a score is
                    // chosen.
                    TypeformStore.showSubmitButton.value = true
                }
            }
            22 -> {
                val sheet = target as SelectVehicleBottomSheet
                // The sheet's pending action runs 300 ms later on its handler, not during this
                // click.
                sheet.handler.postDelayed(sheet.pendingAction, 300L)
            }
            23 -> (target as ActionView).performAction()
            24 -> {
                val starsView = target as StarsCounterView
                // Star ids are zero-based while counts are one-based: star2 gives 3, and an
                // unknown id gives 0.
                val count = when (view.id) {
                    R.id.star0 -> 1
                    R.id.star1 -> 2
                    R.id.star2 -> 3
                    R.id.star3 -> 4
                    R.id.star4 -> 5
                    else -> 0
                }
                starsView.count = count
                starsView.binding.setRating(count)
                val listener = starsView.listener
                if (listener != null) {
                    // Assumes the listener is a RatingListener hosted by ValtaNexRatingActivity.
                    val field = ((listener as RatingListener).activity as ValtaNexRatingActivity).field
                    field?.properties?.buttonVisibilityMode
                    // As with the scale view, a set listener shows the shared submit button.
                    TypeformStore.showSubmitButton.value = true
                }
            }
            25 -> {
                val starsView = target as StarsView
                val count = when (view.id) {
                    R.id.star0 -> 1
                    R.id.star1 -> 2
                    R.id.star2 -> 3
                    R.id.star3 -> 4
                    R.id.star4 -> 5
                    else -> 0
                }
                starsView.stars = count
                starsView.binding.setIndex(count)
                // Unlike the counter views, StarsView reports the new index to its own listener,
                // if one is set, instead of touching the submit button.
                starsView.starSelectedListener?.onIndexSelected(count)
            }
            26 -> (target as FuelControlBarrierActivity).onBackPressed()
            // Opens the help center with FUEL and a null second argument.
            27 -> (target as FuelControlGasStationListActivity).openHelpCenter("FUEL", null)
            28 -> (target as HelpSheet).hide()
            else -> {
                val sheet = target as BaseBottomSheet
                // Any unlisted action code is treated as a plain dismiss of a BaseBottomSheet,
                // with confirm cleared before hiding.
                sheet.confirm = false
                sheet.hide()
            }
        }
    }
}

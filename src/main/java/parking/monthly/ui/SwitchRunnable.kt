package parking.monthly.ui

import android.content.Intent
import android.os.Bundle

import app.analytics.AnalyticsTracker

import app.sheet.BaseBottomSheet
import app.sheet.InsurerBonusSheet
import app.sheet.ConfirmationBottomSheet

import br.com.dormerix.zonaazul.activity.debits.VehicleTaxesBenefitsActivity
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorRegisterCompleteShareActivity
import br.com.dormerix.zonaazul.view.CountDownTimeView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet

import app.state.CheckoutStep

import kotlinx.coroutines.Job
import app.insurer.ui.InsurerQuoteFormActivity
import listeners.DismissListener
import app.activity.action.LoadingContentLambda
import app.util.messages.PaymentSheetHost

/** Runs one of several deferred tasks on [target], chosen by [kind]. */
class SwitchRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Each kind casts target to a different type. A kind paired with the wrong target fails with
     * ClassCastException when run.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val activity = target as ParkingMonthlyCheckoutActivity
                val clazz =
                    if (activity.trackingMigration == true) ParkingMonthlyMigrationSuccessActivity::class.java
                    else ParkingMonthlyPaymentSuccessActivity::class.java
                val intent2 = Intent(activity, clazz)
                // CLEAR_TOP together with NEW_TASK removes the activities above the success
                // screen, so Back does not return to checkout.
                intent2.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent2)
                // Checkout is finished only after the success screen has been started.
                activity.closeScreen()
            }

            // kind 1: removed, a copy of kotlin coroutines' continuation resume (Result.success) internals; the real library has its own.

            // kind 2: removed, a copy of androidx lifecycle/compose closeable-release internals; the real library has its own.

            // kind 3: removed, a copy of androidx lifecycle/compose closeable-release internals; the real library has its own.

            // kind 4: removed, a copy of androidx lifecycle/compose closeable-release internals; the real library has its own.

            5 -> {
                val activity = target as VehicleTaxesBenefitsActivity
                activity.hasResult.value = true
                activity.loading.value = false
            }

            // kind 6: removed, a copy of androidx lifecycle/compose closeable-release internals; the real library has its own.

            // kind 7: removed, a copy of androidx lifecycle ViewModel closeables internals; the real library has its own.

            8 -> {
                val activity = target as RegularizeActivity
                val i = RegularizeActivity.DEFAULT_VALUE
                // The delayed status check: a fresh lookup without the loading overlay.
                activity.reload(false)
            }

            9 -> {
                val dialog = target as ProductBuyDialog
                dialog.binding.confirmButton.setEnabled(true)
                dialog.finishWithPayment(false)
            }

            10 -> {
                val activity = target as TagRequestActivity
                val navController = activity.navController
                val route = CheckoutStep.Recharge.value
                val navOptions = LoadingContentLambda(2)
                navController.navigate(route) { navOptions(this) }
            }

            11 -> {
                val activity = target as ZalreLorStatementReceiptActivity
                val i = ZalreLorStatementReceiptActivity.DEFAULT_VALUE
                activity.shareReceipt()
            }

            12 -> {
                val view = target as CountDownTimeView
                val i = CountDownTimeView.DEFAULT_VALUE
                view.updateTimer()
            }

            13 -> {
                val host = target as PaymentSheetHost
                val loader = host.loader
                loader?.retry()
            }

            14 -> {
                val nestedScrollView = target as SelectVehicleBottomSheet
                val i = SelectVehicleBottomSheet.DEFAULT_STATE
                nestedScrollView.collapse()
            }

            15 -> {
                val activity = target as ZalreLorRegisterCompleteShareActivity

                val order = activity.order
                // A null order leaves both flags false.
                var isBrandAmbassador = if (order != null) order.showBrandAmbassador == true else false
                val order2 = activity.order
                var isNps = false
                if (order2 != null) {
                    isNps = order2.npsReview == true
                }
                activity.checkNpsSurvey(isBrandAmbassador, isNps)

            }

            // kind 16: removed, a copy of androidx.camera.camera2 internals (CameraDevice close); the real library has its own.

            // kind 17: removed, a copy of androidx.camera.camera2 internals (Camera2CameraImpl reopen); the real library has its own.

            // kind 18: removed, a copy of androidx.camera.camera2 internals (pending request queue); the real library has its own.

            // kind 19: removed, a copy of androidx.camera.camera2 internals (capture session onClosed callbacks); the real library has its own.

            // kind 20: removed, a copy of a library's broadcast-receiver unregister internals; the real library has its own.

            // kind 21: removed, a copy of a library's broadcast-receiver state internals; the real library has its own.

            // kind 22: removed, a copy of firebase-crashlytics internals (UserMetadata user id write); the real library has its own.

            // kind 23: removed, a copy of firebase-crashlytics internals (UserMetadata custom keys write); the real library has its own.

            // kind 24: removed, a copy of a library's lifecycle-observer release internals; the real library has its own.

            // kind 25: removed, a copy of a library's subscription-registry release internals; the real library has its own.
            26 -> {
                (this.target as Job?)?.cancel(null)
            }
            27 -> {
                val sheet = target as BaseBottomSheet
                val i = BaseBottomSheet.DEFAULT_STATE
                sheet.fadeBlock(false)
                sheet.confirm = false
                // State 3 is stored first and then passed to the behavior, so the sheet and the
                // behavior agree.
                sheet.currentState = 3
                sheet.bottomSheetBehavior.state = sheet.currentState
            }
            28 -> {
                val sheet = target as InsurerBonusSheet

                val dialog = sheet.dismissEventListener
                if (dialog != null) {
                    val index = sheet.selected
                    // Assumes the listener is a DismissListener owned by InsurerQuoteFormActivity.
                    // Any other owner throws ClassCastException.
                    val form = (dialog as DismissListener).owner as InsurerQuoteFormActivity
                    form.bonusClassIndex.intValue = index
                    var fieldName = form.currentComboId.value
                    var bonusClass = index.toString()
                    form.updateFieldValue(fieldName, bonusClass, index)
                    form.pendingSelection.value = null
                    val params = Bundle()
                    params.putString(
                        "class",
                        index.toString()
                    )
                    params.putString(
                        "journey_version", form.journeyVersion ?: ""
                    )
                    AnalyticsTracker.getInstance(form).logEvent(params, "select_bonus_class")

                }
            }
            else -> {
                // Every kind not handled above, including any out-of-range value, is treated as a
                // ConfirmationBottomSheet.
                val confirmationBottomSheet = target as ConfirmationBottomSheet
                val listener = confirmationBottomSheet.dismissEventListener
                if (listener != null) {
                    val p1 = confirmationBottomSheet.quote
                    val p2 = confirmationBottomSheet.quoteId
                    val p3 = confirmationBottomSheet.label
                    val p4 = confirmationBottomSheet.showReport
                    listener.onQuoteSelected(p1, p2, p3, p4)
                }
            }
        }
    }

}

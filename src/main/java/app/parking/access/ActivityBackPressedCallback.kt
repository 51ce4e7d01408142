/*
 * Routes a system back press to the behaviour of one screen, chosen by kind, an index from 0 to 28
 * with a fallback for every other value. Each branch casts the stored BaseActivity to the class
 * that index expects, so a kind paired with the wrong activity throws ClassCastException on the
 * first press. Screens with an open bottom sheet or an inner page step handle that first, so back
 * only closes the sheet or steps one page. Otherwise the branch finishes the activity and plays
 * the left transition. A few screens first report a result to their caller, and one opens the
 * dashboard instead of finishing.
 */
package app.parking.access

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.ui2.BaseActivity
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.debits.CheckPriceActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleTaxesBenefitsActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentSuccessActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity
import br.com.dormerix.zonaazul.activity.parking.regularize.RegularizeActivity
import br.com.dormerix.zonaazul.activity.tag.TagCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity
import kotlinx.coroutines.launch
import parking.monthly.ui.BottomSheetToggle
import parking.monthly.ui.cancellationSheet
import parking.monthly.ui.BottomSheetSuspendLambda
import parking.monthly.ui.CheckoutSheetToggleAction
import parking.monthly.ui.SelectCarSheetToggleAction

// Back handling shared by several screens; kind selects the activity the callback belongs to
class ActivityBackPressedCallback(
    val activity: BaseActivity,
    val kind: Int,
) : OnBackPressedCallback(
    true,
) {
    /**
     * The callback is constructed enabled, so the dispatcher sends each back press here until it
     * is disabled or removed. Nothing here calls the default back behaviour, so every branch fully
     * decides what a press does.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = this.activity as ParkingAccessDashboardActivity
                // Plain branches call finish() before transitionFromLeft(), so the transition
                // applies to the screen that is closing; the later branches repeat this pair.
                activity.finish()
                activity.transitionFromLeft()
            }
            1 -> {
                val activity = this.activity as ParkingAccessStatementActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            2 -> {
                val activity = this.activity as ParkingMonthlyBillingDayActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            3 -> {
                val activity = this.activity as ParkingMonthlyCancellationActivity
                // While the modal sheet is visible, the press is handed to cancellationSheet in
                // the activity's coroutine scope and the screen stays open. The suspend call needs
                // a coroutine, which is why it runs inside launch.
                if (activity.modalBottomSheetState.isVisible) {
                    activity.scope.launch { cancellationSheet(activity, 4) }
                } else {
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            4 -> {
                val activity = this.activity as ParkingMonthlyCancellationSuccessActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            5 -> {
                val activity = this.activity as ParkingMonthlyCheckoutActivity
                if (activity.modalBottomSheetState.isVisible) {
                    // Same pattern as the cancellation screen: a visible sheet gets a
                    // CheckoutSheetToggleAction launched on the activity's scope instead of
                    // closing the screen.
                    activity.scope.launch(block = CheckoutSheetToggleAction(12, activity))
                } else {
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            6 -> {
                val activity = this.activity as ParkingMonthlyCredentialDetailsActivity
                if (activity.modalBottomSheetState.isVisible) {
                    // A visible sheet is handed to BottomSheetSuspendLambda in a coroutine; only a
                    // press with no sheet showing finishes the screen.
                    activity.scope.launch(block = BottomSheetSuspendLambda(activity, 4))
                } else {
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            7 -> {
                val activity = this.activity as ParkingMonthlyDashboardActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            8 -> {
                val activity = this.activity as ParkingMonthlyEnterAddressActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            9 -> {
                val activity = this.activity as ParkingMonthlyMigrationSuccessActivity
                // The success screen does not call finish() here. Instead it starts the dashboard
                // with the flags named below, which clear activities above an existing dashboard
                // instance in the task.
                val intent = Intent(
                    activity,
                    ParkingMonthlyDashboardActivity::class.java,
                )
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(335544320)
                activity.startActivity(intent)
                // The left transition is used here even though a new activity is being started
                // rather than one being closed.
                activity.transitionFromLeft()
            }
            10 -> {
                val activity = this.activity as ParkingMonthlyOnboardingActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            11 -> {
                val activity = this.activity as ParkingMonthlyPaymentHistoryActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            12 -> {
                val activity = this.activity as ParkingMonthlyPaymentSuccessActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            13 -> {
                val activity = this.activity as ParkingMonthlySelectCarActivity
                if (activity.modalBottomSheetState.isVisible) {
                    activity.scope.launch(block = SelectCarSheetToggleAction(0, activity))
                } else {
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            14 -> {
                val activity = this.activity as ParkingMonthlySelectPlanActivity
                if (activity.modalBottomSheetState.isVisible) {
                    activity.scope.launch(block = BottomSheetToggle(2, activity))
                } else {
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            15 -> {
                val activity = this.activity as CheckPriceActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            16 -> {
                val activity = this.activity as VehicleIpvaReceiptActivity
                // While the legacy vehicle sheet (firstLoad) is visible, back only hides it.
                val vehicleBottomSheetLegacy = activity.firstLoad
                // A null firstLoad counts as no sheet, so the press falls through to finishing the
                // screen.
                if (vehicleBottomSheetLegacy != null && vehicleBottomSheetLegacy.isVisible) {
                    vehicleBottomSheetLegacy.hide()
                } else {
                    // The result is set with code -1 and the activity's own launching intent
                    // before finish(), so the caller receives it when this screen closes.
                    activity.setResult(-1, activity.getIntent())
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            17 -> {
                val activity = this.activity as VehicleLicensingActivity
                val bottomSheet = activity.bottomSheet
                // Short-circuit order matters here. While the sheet is visible, this branch does
                // nothing at all and never calls hide(). handleBackNavigation() runs only when no
                // sheet is visible, and if it returns true the screen stays open.
                if ((bottomSheet == null || !bottomSheet.isVisible) && !activity.handleBackNavigation()) {
                    activity.setResult(-1, activity.getIntent())
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            18 -> {
                val activity = this.activity as VehicleNewIpvaActivity
                val tracker = AnalyticsTracker.get(activity)
                // The back click is tracked on every press, before the sheet check, so it is also
                // logged when the press neither closes a sheet nor finishes the screen.
                tracker.trackClick(activity.tag, activity.vehicleReference, "click", "back", null, false)
                val bottomSheet = activity.bottomSheet
                // Uses the same sheet and handleBackNavigation() gate as the licensing screen,
                // then returns the intent as the result.
                if ((bottomSheet == null || !bottomSheet.isVisible) && !activity.handleBackNavigation()) {
                    activity.setResult(-1, activity.getIntent())
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            19 -> {
                val activity = this.activity as VehicleTaxesBenefitsActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            20 -> {
                val activity = this.activity as RegularizeActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            21 -> {
                val activity = this.activity as TagCheckoutActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            22 -> {
                val activity = this.activity as TagDashboardActivity
                val tagSheet = activity.cancelSheet
                val vehicleBottomSheetLegacy = activity.vehicleBottomSheet
                // The cancel sheet takes priority over the vehicle sheet, and it only counts when
                // its fromBottom flag is set.
                if (tagSheet != null && tagSheet.fromBottom) {
                    val f = tagSheet.selectedOption
                    // Step back through the sheet's pages before closing it
                    if (f > 0) {
                        // Sets the step back from selectedOption f. For example, f=2 and not
                        // dismissing gives step 2, so the pager goes to page 0. f=2 while
                        // dismissing gives step 1, so page 1. Any other f>0 steps back by 1, so
                        // f=1 goes to 0.
                        val i = if (tagSheet.isDismissing) {
                            1
                        } else if (f == 2) {
                            2
                        } else {
                            1
                        }
                        tagSheet.pager.setCurrentItem(f - i, true)
                    } else {
                        // On the first page (f not above 0), the sheet is slid out with
                        // animateSlide(true) rather than paged.
                        tagSheet.animateSlide(true)
                    }
                } else if (vehicleBottomSheetLegacy != null && vehicleBottomSheetLegacy.isVisible) {
                    // Reached only when the cancel sheet is absent or not fromBottom; a visible
                    // legacy vehicle sheet is hidden and the screen stays.
                    vehicleBottomSheetLegacy.hide()
                } else {
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
            23 -> {
                val activity = this.activity as TagDeliveryStatusActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            24 -> {
                val activity = this.activity as TagPortabilityActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            25 -> {
                val activity = this.activity as TagReleaseActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            26 -> {
                val activity = this.activity as TagReplaceActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            27 -> {
                val activity = this.activity as TagRequestActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            28 -> {
                val activity = this.activity as TagRequestConfirmationActivity
                activity.finish()
                activity.transitionFromLeft()
            }
            else -> {
                // Every kind not listed above, including negative values, lands here and must
                // belong to a FuelDashboardActivity, or the cast throws.
                val activity = this.activity as FuelDashboardActivity
                val vehicleBottomSheetLegacy = activity.vehicleBottomSheetLegacy
                if (vehicleBottomSheetLegacy != null && vehicleBottomSheetLegacy.isVisible) {
                    vehicleBottomSheetLegacy.hide()
                } else {
                    activity.finish()
                    activity.transitionFromLeft()
                }
            }
        }
    }
}

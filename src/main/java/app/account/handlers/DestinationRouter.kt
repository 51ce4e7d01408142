/*
 * Listens for navigation changes and keeps a host activity's screen state and analytics in step
 * with the new route. The kind chosen at construction fixes which activity type the host is cast
 * to: 0 account, 1 insurer form, 2 licensing, 3 IPVA, 4 toll tag, and anything else fueling code.
 * Each branch first stores the screen value for the route. Then, for the routes it recognises, it
 * sets the activity's tag through AnalyticsTracker.screenName and tracks that same tag.
 */
package app.account.handlers

import account.AccountScreen
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics.AnalyticsTracker
import app.checkprice.IpvaScreen
import app.checkprice.LicensingScreen
import app.flows.FuelingStatus
import app.insurance.form.FormStep
import app.state.CheckoutStep
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.jalravo.bhz.R

class DestinationRouter(
    val host: BaseActivity,
    val kind: Int
) : NavController.OnDestinationChangedListener {
    /**
     * The cast for the chosen kind fails with ClassCastException when the host is a different
     * activity type, so kind and host must be paired when the router is built.
     */
    override fun onDestinationChanged(navController: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
        when(this.kind) {
            0 -> {
                val activity = this.host as AccountUserActivity
                // A destination without a route falls back to the personal-info screen; any other
                // route string is handed to valueOf as it stands.
                activity.screen.value = AccountScreen.valueOf(destination.route ?: AccountScreen.PersonalInfo.route)
                // Each known route sets the matching view-model screen and analytics name; an
                // unknown route only updates screen.value.
                if(destination.route == AccountScreen.PersonalInfo.route) {
                    activity.viewModel.setScreen(AccountScreen.PersonalInfo)
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_register, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
                else if(destination.route == AccountScreen.Password.route) {
                    activity.viewModel.setScreen(AccountScreen.Password)
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_register_personal_password, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
                else if(destination.route == AccountScreen.Summary.route) {
                    activity.viewModel.setScreen(AccountScreen.Summary)
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_register_confirmation, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
            }
            1 -> {
                val activity = this.host as InsurerFormActivity
                // The insurer form only mirrors the current step and sends no analytics.
                activity.currentStep.value = FormStep.valueOf(destination.route ?: FormStep.Insurer.route)
            }
            2 -> {
                val activity = this.host as VehicleLicensingActivity
                activity.checkoutStep.value = LicensingScreen.valueOf(destination.route ?: LicensingScreen.Checkout.route)
                // This compares destination.route rather than the defaulted value, so a routeless
                // destination sets checkoutStep to Checkout but is not tracked.
                if(destination.route == LicensingScreen.Checkout.route) {
                    // While taxesCheckout is null, the checkout route is not tracked at all, not
                    // even without a suffix.
                    if(activity.taxesCheckout.value != null) {
                        // Screen name suffix follows the order's payment status
                        val suffix = when(activity.taxesCheckout.value?.order?.status) {
                            "PAYMENT_APPROVED", "APPROVED" -> "payment-approved/"
                            "PENDING", "PAYMENT_PENDING" -> "payment-pending/"
                            "REJECTED", "PAYMENT_REJECTED" -> "payment-rejected/"
                            else -> ""
                        }
                        // Example: status "PAYMENT_PENDING" gives the suffix "payment-pending/"; a
                        // null order or status, or any unlisted value, gives an empty suffix.
                        activity.tag = AnalyticsTracker.screenName(suffix, R.string.screen_licensing, activity)
                        AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                    }
                }
                else if(destination.route == LicensingScreen.PaymentOption.route) {
                    // The payment-option and detail screens are tracked without a status check or
                    // suffix.
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_licensing_payment, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
                else if(destination.route == LicensingScreen.Detail.route) {
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_licensing_detail, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
            }
            3 -> {
                val activity = this.host as VehicleNewIpvaActivity
                activity.screenState.value = IpvaScreen.valueOf(destination.route ?: IpvaScreen.Checkout.route)
                if(destination.route == IpvaScreen.Checkout.route) {
                    // As in the licensing branch, the IPVA checkout is tracked only when
                    // taxesState holds a value.
                    if(activity.taxesState.value != null) {
                        // Screen name suffix follows the order's payment status
                        val suffix = when(activity.taxesState.value?.order?.status) {
                            "PAYMENT_APPROVED", "APPROVED" -> "payment-approved/"
                            "PENDING", "PAYMENT_PENDING" -> "payment-pending/"
                            "REJECTED", "PAYMENT_REJECTED" -> "payment-rejected/"
                            else -> ""
                        }
                        activity.tag = AnalyticsTracker.screenName(suffix, R.string.screen_ipva, activity)
                        AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                    }
                }
                else {
                    if(destination.route == IpvaScreen.PaymentOption.route) {
                        // The two IPVA payment screens pass "ipva" in the slot that checkout uses
                        // for the status suffix, together with payment-option string resources.
                        activity.tag = AnalyticsTracker.screenName("ipva", R.string.screen_payment_option_options, activity)
                        AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                    }
                    else if(destination.route == IpvaScreen.Detail.route) {
                        activity.tag = AnalyticsTracker.screenName("ipva", R.string.screen_payment_option_detail, activity)
                        AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                    }
                }
            }
            4 -> {
                val activity = this.host as TagRequestActivity
                // Toll-tag steps are matched by their value field rather than a route field, and
                // the step is stored through the view model instead of a state field on the
                // activity.
                activity.viewModel.setScreen(CheckoutStep.valueOf(destination.route ?: CheckoutStep.PersonalInfo.value))
                if(destination.route == CheckoutStep.PersonalInfo.value) {
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_toll_tag_personal_data, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
                else if(destination.route == CheckoutStep.Vehicles.value) {
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_toll_tag_vehicle_confirmation, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
                else if(destination.route == CheckoutStep.Address.value) {
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_toll_tag_address, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
                else if(destination.route == CheckoutStep.Recharge.value) {
                    activity.tag = AnalyticsTracker.screenName(null, R.string.screen_toll_tag_add_credit, activity)
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                }
            }
            else -> {
                val activity = this.host as FuelingCodeActivity
                // A routeless destination stores Code as the screen, but because the when below
                // compares the raw null route, it sends no analytics.
                activity.viewModel.setScreen(FuelingStatus.valueOf(destination.route ?: FuelingStatus.Code.route))
                // Only the code route is tracked; the status route matches but does nothing, and
                // any other route only sets the screen.
                when(destination.route) {
                    FuelingStatus.Code.route -> {
                        activity.tag = AnalyticsTracker.screenName(null, R.string.screen_fuel_code, activity)
                        AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag)
                    }
                    FuelingStatus.Status.route -> {
                    }
                }
            }
        }
    }
}

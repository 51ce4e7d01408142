package app.flow

import android.content.Intent
import android.os.Bundle
import app.ui2.BaseActivity
import session.SessionStore

/**
 * Opens the screen of a feature flow by its id (the dashboard card and deep link ids: "TOLL",
 * "MAINTENANCE", "SUB_MENU_PAYMENT", "history" ...). Screens that work on a vehicle get the
 * selected one; extras, when set, reach the screen as its "routeNotification" bundle.
 */
class FlowLauncher(@JvmField val activity: BaseActivity, @JvmField val flow: String) {

    /** The route bundle of a deep link, handed to the screen as "routeNotification". */
    @JvmField
    var extras: Bundle? = null

    /** The activation the micro-insurance flow is offered for; -1 when none. */
    @JvmField
    var mode: Int = 0

    /**
     * The screen of each flow id, by class name, so this launcher (used by every screen through
     * BaseActivity) does not depend on the feature screens themselves; null for an id without a
     * screen.
     */
    fun targetClassName(): String? = when (flow) {
        "MAINTENANCE" -> "$SCREENS.MaintenanceDashboardActivity"
        "INSURANCE" -> "$SCREENS.InsuranceOfferActivity"
        "DEALERSHIPS" -> "$SCREENS.DealershipsActivity"
        "QUATRO_RODAS" -> "$SCREENS.magazine.MagazineHomeActivity"
        "ESTAPAR" -> "$SCREENS.EstaparDashboardActivity"
        "FIND_PARKING" -> "$SCREENS.ParkingGaragesActivity"
        "TRAFFIC_RESTRICTION" -> "$SCREENS.TrafficRestrictionActivity"
        "TOLL" -> "$SCREENS.TollPlannerActivity"
        "SUB_MENU_PAYMENT" -> "$SCREENS.SubMenuPaymentActivity"
        "SUB_MENU_PRODUCT" -> "$SCREENS.SubMenuProductActivity"
        "history" -> "$SCREENS.HistoryActivity"
        "CONFIG_ALERTS" -> "$SCREENS.ConfigurationAlertsActivity"
        "LICENSING" -> "$SCREENS.debits.VehicleLicensingActivity"
        "CRLV_DASHBOARD" -> "$SCREENS.VehicleCRLVActivity"
        "USER_EDIT" -> "$SCREENS.user.AccountUserEditActivity"
        "FINE_APPEAL" -> "$SCREENS.FineAppealDashboardActivity"
        "FINE_APPEAL_CAROUSEL" -> "$SCREENS.FineAppealCarouselActivity"
        "MICRO_INSURANCE" -> "$SCREENS.MicroInsuranceActivity"
        "HELP" -> "$SCREENS.help.HelpCenterActivity"
        "USER_BALANCE" -> "$SCREENS.UserBalanceActivity"
        "ESTAPAR_BOOKING" -> "$SCREENS.booking.BookingDashboardActivity"
        "ESTAPAR_BOOKING_MVP" -> "$SCREENS.booking.MVPBookingDashboardActivity"
        "FIND_ELECTRIC_RECHARGING" -> "$SCREENS.ElectricRechargingPointsActivity"
        "ESTAPAR_UNIVATES" -> "$SCREENS.parking.access.ParkingAccessDashboardActivity"
        "ESTAPAR_MONTHLY_PARKING_ONBOARDING" -> "$SCREENS.parking.monthly.ParkingMonthlyOnboardingActivity"
        "ESTAPAR_MONTHLY_PARKING" -> "$SCREENS.parking.monthly.ParkingMonthlyDashboardActivity"
        "CRLV" -> "$SCREENS.VehicleCRLVCheckoutActivity"
        "IPVA" -> "$SCREENS.debits.VehicleNewIpvaActivity"
        "FINES" -> "$SCREENS.VehicleFinesActivity"
        "CHECKPRICE" -> "$SCREENS.debits.CheckPriceActivity"
        else -> null
    }

    /**
     * Starts the flow's screen; a negative request code starts it without waiting for a result.
     */
    fun launch(requestCode: Int) {
        val target = targetClassName() ?: return
        val intent = Intent().setClassName(activity, target)
        when (flow) {
            "MAINTENANCE", "TRAFFIC_RESTRICTION", "FINE_APPEAL" ->
                intent.putExtra("VEHICLE_EXTRA", SessionStore.getSelectedVehicle(activity))
            "MICRO_INSURANCE" -> intent.putExtra("activationId", mode.toLong())
        }
        val routeBundle = extras
        if (routeBundle != null) {
            intent.putExtra("routeNotification", routeBundle)
        }
        if (requestCode >= 0) {
            intent.putExtra("REQUEST_CODE", requestCode)
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
        activity.transitionFromRight()
    }

    fun start(requestCode: Int) {
        launch(requestCode)
    }

    companion object {
        /** The package of the app's screens. */
        private const val SCREENS = "br.com.dormerix.zonaazul.activity"
    }
}

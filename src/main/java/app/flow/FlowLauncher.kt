package app.flow

import android.content.Intent
import android.os.Bundle
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.EstaparDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealDashboardActivity
import br.com.dormerix.zonaazul.activity.HistoryActivity
import br.com.dormerix.zonaazul.activity.InsuranceOfferActivity
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceActivity
import br.com.dormerix.zonaazul.activity.ParkingGaragesActivity
import br.com.dormerix.zonaazul.activity.SubMenuPaymentActivity
import br.com.dormerix.zonaazul.activity.SubMenuProductActivity
import br.com.dormerix.zonaazul.activity.TollPlannerActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import session.SessionManager2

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

    /** The screen class of each flow id; null for an id without a screen. */
    fun targetClass(): Class<*>? = when (flow) {
        "MAINTENANCE" -> MaintenanceDashboardActivity::class.java
        "INSURANCE" -> InsuranceOfferActivity::class.java
        "DEALERSHIPS" -> DealershipsBrandActivity::class.java
        "QUATRO_RODAS" -> MagazineHomeActivity::class.java
        "ESTAPAR" -> EstaparDashboardActivity::class.java
        "FIND_PARKING" -> ParkingGaragesActivity::class.java
        "TRAFFIC_RESTRICTION" -> TrafficRestrictionActivity::class.java
        "TOLL" -> TollPlannerActivity::class.java
        "SUB_MENU_PAYMENT" -> SubMenuPaymentActivity::class.java
        "SUB_MENU_PRODUCT" -> SubMenuProductActivity::class.java
        "history" -> HistoryActivity::class.java
        "CONFIG_ALERTS" -> ConfigurationAlertsActivity::class.java
        "LICENSING" -> VehicleLicensingActivity::class.java
        "CRLV_DASHBOARD" -> VehicleCRLVActivity::class.java
        "USER_EDIT" -> AccountUserEditActivity::class.java
        "FINE_APPEAL" -> FineAppealDashboardActivity::class.java
        "MICRO_INSURANCE" -> MicroInsuranceActivity::class.java
        else -> null
    }

    /**
     * Starts the flow's screen; a negative request code starts it without waiting for a result.
     */
    fun launch(requestCode: Int) {
        val target = targetClass() ?: return
        val intent = Intent(activity, target)
        when (flow) {
            "MAINTENANCE", "TRAFFIC_RESTRICTION", "FINE_APPEAL" ->
                intent.putExtra("VEHICLE_EXTRA", SessionManager2.getSelectedVehicle(activity))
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
}

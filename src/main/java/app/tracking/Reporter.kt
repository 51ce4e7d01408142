package app.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import br.com.dormerix.zonaazul.model.ProductOrder
import java.util.HashMap

/**
 * One analytics destination behind [app.analytics.AnalyticsTracker] (Intercom, Adjust, ...).
 * The tracker hands every screen, event and purchase to each of its providers; a provider
 * leaves empty the calls that its service has no use for.
 */
interface Reporter {

    /** A click or view with the screen, category, action and label of the old GA-style events. */
    fun trackInteraction(screen: String, category: String, action: String, label: String, b: Boolean)

    fun trackSignUp(method: String?)

    fun trackNpsClick(source: String?)

    /** Start of a parking-card purchase: the number of cards, whether a payment method is preferred, the total. */
    fun trackBeginCheckout(val1: Int, val2: Boolean, val3: Double)

    /** Parking cards (CAD) spent. */
    fun trackVirtualCurrencySpend(value: Double)

    /** A payment method was registered: its type and whether the registration succeeded. */
    fun trackAddPaymentInfo(val1: String?, val2: Boolean)

    fun trackPurchase(
        context: Context?,
        order: ProductOrder?,
        value: Float?,
        transactionId: Long?,
        category: String?,
        currency: String?,
        couponCode: String?,
        couponValue: String?,
        tenderType: String?,
        paymentInfo: String?,
        source: String?,
        tax: String?,
        walletType: String?,
        tollName: String?
    )

    fun openScreen(activity: Activity?, screenName: String)

    fun trackEvent(params: Bundle, eventName: String?)

    fun pushScreenName2(activity: Activity?, screenName: String?, params: HashMap<String, String>?)

    fun trackPage(screenName: String?, params: String?)

    /** The dashboard the user picked, tagged on later events; providers without such a tag ignore it. */
    fun setDashboardId(dashboardId: String?) {}
}

/*
 * Dispatches clicks on the vehicle debits screen, and the constructor's action code picks the
 * branch. Each branch reads or changes state on the host activity and keeps none of its own. Codes
 * 0 to 7 each map to one control. Any other code opens the host's pending order, if there is one.
 * Several branches also report clicks or events through AnalyticsTracker.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.AnalyticsTracker
import app.flow.FlowLauncher
import app.strings.StringUtils
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

// action selects which view of the vehicle debits screen this listener handles
class VehicleActionListener(private val host: VehicleDebitsActivity, private val action : Int) : View.OnClickListener {
    override fun onClick(view : View?) {
        when (action) {
            0 -> {
                // When a vehicle is loaded, the click opens the vehicle selector. When there is
                // none, it sends the user to register one.
                if (host.vehicle != null) {
                    host.vehicleSheet?.showVehicles()
                    AnalyticsTracker.forContext(host).trackClick(host.screenName, host.type, "click", "car-selector", null, false)
                } else {
                    host.openVehicleRegister()
                }
            }
            // Statuses are checked in this order and the first match wins. A null debitStatus or
            // status makes every equals false, so the renavam sheet branch runs. For example,
            // status "SOON" with type "FINES" also lands there.
            1 -> if (host.debitStatus?.status.equals("EXCEPTION") || host.debitStatus?.status.equals("EXCEPTION_WAITING")) host.showDebitError()
            else if (host.debitStatus?.status.equals("RENAVAM_ERROR")) host.openVehicleEdit(host.vehicle?.id)
            else if (host.debitStatus?.status.equals("CRLV_LICENSING_MISSING")) {
                FlowLauncher(host, "LICENSING").start(0)
            }
            else if (host.debitStatus?.status.equals("SOON") && host.debitStatus?.type.equals("LICENSING")) {
                FlowLauncher(host, "CRLV_DASHBOARD").start(0)
            } else {
                AnalyticsTracker.forContext(host).trackClick(host.screenName, host.type, "click", "enter-renavam", null, false)
                // The sheet is given the current vehicle before it is shown, and the screen is
                // tracked as the renavam screen.
                host.renavamSheet?.setVehicle(host.vehicle)
                AnalyticsTracker.forContext(host).trackScreen(host, AnalyticsTracker.screenData(null, R.string.screen_renavam, host))
                host.renavamSheet?.show()
            }
            2 -> {
                host.overlay?.setTitle(R.string.renavam_help_title)
                host.overlay?.setDescription(R.string.renavam_help_description)
                host.overlay?.setImage(R.drawable.renavam_sample)
                host.overlay?.show()
            }
            3 -> host.openRenavamHelp()
            // Types are compared ignoring case. A type other than FINES, FINE_APPEAL or IPVA opens
            // LICENSING help if it is licensing and CRLV help otherwise, a null type included.
            4 -> if (host.type != null && host.type.equals("FINES", ignoreCase = true)) {
                host.openHelpCenter("FINES", null)
                AnalyticsTracker.forContext(host).trackClick(host.screenName, host.type, "click", "help", null, false)
            }
            else if (host.type != null && host.type.equals("FINE_APPEAL", ignoreCase = true)) {
                host.openHelpCenter("FINE_APPEAL", null)
                AnalyticsTracker.forContext(host).trackClick(host.screenName, host.type, "click", "help", null, false)
            }
            else if (host.type != null && host.type.equals("IPVA", ignoreCase = true)) {
                host.openHelpCenter("IPVA", null)
                AnalyticsTracker.forContext(host).trackClick(host.screenName, host.type, "click", "help", null, false)
            }
            else {
                val type = if (host.type != null && host.type.equals("LICENSING", ignoreCase = true)) "LICENSING" else "CRLV"
                host.openHelpCenter(type, null)
                AnalyticsTracker.forContext(host).trackClick(host.screenName, host.type, "click", "help", null, false)
            }
            5 -> if (host.deepLink != null) {
                // Links starting with "http" open in a web view, and "zul-digital" links go
                // through DeepLinkRouter. A link with any other prefix does nothing.
                if (host.deepLink?.let { StringUtils.startsWith(it, "http", false) } == true) host.openWebView(null, host.deepLink, host.screenName, null, false) else if (host.deepLink?.let { StringUtils.startsWith(it, "zul-digital", false) } == true) {
                    // This is true when the launching intent carries
                    // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, meaning the activity was started again
                    // from the recent-tasks list.
                    val fromHistory = (host.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0
                    DeepLinkRouter.handleDeepLink(host, Uri.parse(host.deepLink), fromHistory, true, true)
                    // routeForwarded is set only on the router path, never for web links.
                    host.routeForwarded = true
                }
            }
            6 -> {
                // paymentEnabled works as a one-shot guard. It is cleared once a payment branch
                // runs, so later taps do nothing until it is set true again.
                if (host.paymentEnabled) {
                    if (host.type != null && host.type.equals("CRLV", ignoreCase = true)) {
                        AnalyticsTracker.forContext(host).trackEvent("purchase_intent_crlv")
                        // For CRLV, no payment starts here. The overlay only asks about ownership
                        // and shows the formatted CPF inside an HTML font tag.
                        host.infoOverlay?.setBanner(Banner("O veículo está em seu nome?", "CPF: " + "<font color='#09B6F3'>" + PriceFormatter.formatCpf(host.cpf) + "</font>", null, null, null, null, null, null))
                        host.infoOverlay?.show()
                    }
                    else if (host.type != null && host.type.equals("FINES", ignoreCase = true)) {
                        AnalyticsTracker.forContext(host).trackEvent("purchase_intent_fines")
                        host.paymentStep = "PRE_CHECKOUT"
                        host.startFinesPayment(true)
                    }
                    else {
                        AnalyticsTracker.forContext(host).trackEvent("purchase_intent_licensing")
                        host.startLicensingPayment()
                    }
                    AnalyticsTracker.forContext(host).trackClick(host.screenName, host.type, "click", "pay", null, false)
                    host.paymentEnabled = false
                }
            }
            7 -> {
                // When the status has no data link, nothing happens. Otherwise the link opens
                // through an ACTION_VIEW intent.
                val link = host.debitStatus?.getDataLink()
                if (link != null) {
                    host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
            else -> host.pendingOrder?.let { host.openPendingPayment(it) }
        }
    }
}

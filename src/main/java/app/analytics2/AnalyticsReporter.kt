/*
 * Implements the app's Reporter by turning tracking calls into string maps for
 * AnalyticsLogger.logEvent2, and sends screen views to Intercom only when the stored KEY_LOGGED
 * preference is true. The same class also acts as a flag provider whose result depends on
 * switchingId, a component factory, a lifecycle that starts listeners as soon as they are added,
 * and a protobuf enum map from numbers to ValueType. The companion gathers at most five valid
 * crash reports for storage and builds tag manager request URLs from percent-encoded values.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsTracker
import app.callbacks.CrashReportCallback
import app.components.ContextBoundComponent
import app.crashreport.CrashReportFactory
import app.crashreport.CrashReportStore
import app.filters.CrashFileFilter
import app.gtm.GtmParams
import app.instrument.CrashReport
import app.intercom.AnalyticsLogger
import app.policy.ProcessingPolicy
import app.proto.ValueType
import app.script.TagManagerUtils
import app.tracking.Reporter
import br.com.dormerix.zonaazul.model.ProductOrder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.x8_2
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.protobuf.Internal
import io.intercom.android.sdk.Intercom
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray

/**
 * switchingId chooses what getFlagValue reads: 0 gives a Boolean, and any other value gives a
 * Long.
 */
class AnalyticsReporter(@JvmField val switchingId: Int) : FlagProvider, ComponentFactory<Any>, org.java_websocket.client.a_2, Lifecycle, Reporter, Internal.EnumLiteMap<Internal.EnumLite> {

    override fun trackInteraction(screen: String, category: String, action: String, label: String, b: Boolean) {
        // The logger takes only string values, so eventValue is always the string "0" and b
        // becomes the literal "true" or "false".
        AnalyticsLogger.logEvent2("Interaction", hashMapOf(
            "screenName" to screen,
            "eventCategory" to category,
            "eventAction" to action,
            "eventLabel" to label,
            "eventValue" to 0.toString(),
            "eventNoInteraction" to (if (b) "true" else "false")))
    }

    override fun removeListener(listener: LifecycleListener) {

    }

    override fun addListener(listener: LifecycleListener) {
        // A listener is started as soon as it is added, and removeListener does nothing, so this
        // lifecycle never sends a stop.
        listener.onStart()

    }

    override fun trackSignUp(method: String?) {
        val params = HashMap<String, String>()
        // A null method leaves the map empty rather than storing a null value, so sign_up is still
        // logged, just without parameters.
        if (method != null) {
            params["method"] = method
        }
        AnalyticsLogger.logEvent2("sign_up", params)
    }

    override fun trackNpsClick(source: String?) {
        // Unlike trackSignUp, source goes into the map even when it is null.
        AnalyticsLogger.logEvent2("nps_click_store", hashMapOf("source" to source))
    }

    override fun trackBeginCheckout(val1: Int, val2: Boolean, val3: Double) {
        // Only val3 is reported, as the value in BRL; val1 and val2 do not change the event.
        AnalyticsLogger.logEvent2("begin_checkout", hashMapOf("currency" to "BRL", "value" to val3.toString()))
    }

    override fun trackVirtualCurrencySpend(value: Double) {
        AnalyticsLogger.logEvent2("spend_virtual_currency", hashMapOf("virtual_currency_name" to "CAD", "value" to value.toString()))
    }

    override fun trackAddPaymentInfo(val1: String?, val2: Boolean) {
        // val1 is sent as content_type even when null; val2 is not read.
        AnalyticsLogger.logEvent2("add_payment_info", hashMapOf("content_type" to val1))
    }

    override fun trackPurchase(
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
    ) {

        // The purchase fields are first built into tag manager parameters, and then flattened into
        // a map that is logged as PURCHASE.
        val gtmParams = AnalyticsTracker.buildPurchaseParams(
                context,
                order,
                value,
                transactionId,
                category,
                currency,
                couponCode,
                couponValue,
                tenderType,
                paymentInfo,
                source,
                tax,
                walletType,
                tollName)
        val map = AnalyticsTracker.toMap(gtmParams)
        AnalyticsLogger.logEvent2("PURCHASE", map)
    }

    override fun openScreen(activity: Activity?, screenName: String) {
        // Opening a screen goes through pushScreenName2 with no extra parameters.
        pushScreenName2(activity, screenName, null)
    }

    override fun trackEvent(params: Bundle, eventName: String?) {
        AnalyticsLogger.logEvent2(eventName, AnalyticsTracker.toMap(params))
    }

    override fun pushScreenName2(activity: Activity?, screenName: String?, params: HashMap<String, String>?) {
        screenName?.let {
            // Nothing is sent when screenName is null or the KEY_LOGGED preference is false; the
            // params map is never read.
            if (AnalyticsLogger.preferences.getBoolean("KEY_LOGGED", false)) {
                val attrs = mapOf("screen_name" to it)
                Log.i(
                    "IntercomHelper",
                    "pushScreenName(name = $it) - logged: " + AnalyticsLogger.preferences.getBoolean("KEY_LOGGED", false)
                )
                Intercom.client().logEvent("screen_view", attrs)
            }
        }

    }

    override fun trackPage(screenName: String?, params: String?) {

    }


    /**
     * The component is built from the Context that the container resolves.
     */
    override fun create(container: ComponentContainer): Any = ContextBoundComponent(container.get(Context::class.java))

    override fun getFlagValue(): Any {
        // Each branch calls get() first and then casts the flag's value, so id 0 must produce a
        // Boolean and any other id a Long, or the cast throws ClassCastException.
        return when (switchingId) {
            0 -> {
                v8_2.b.get()
                x8_2.g.b() as Boolean
            }
            else -> {
                i7_2.b.get()
                k7_2.a.b() as Long
            }
        }
    }

    /**
     * Wire numbers 0, 1 and 2 map to STRING, BOOL and INT64, and any other number gives null.
     */
    override fun findValueByNumber(i: Int): Internal.EnumLite? = when (i) {
        0 -> ValueType.STRING
        1 -> ValueType.BOOL
        2 -> ValueType.INT64
        else -> null
    }

    companion object {
        /**
         * Shared instances: switchingId 0 takes the Boolean branch of getFlagValue and 1 takes the
         * Long branch.
         */
        @JvmField
        val INT_FLAG = AnalyticsReporter(0)

        @JvmField
        val LONG_FLAG = AnalyticsReporter(1)

        @JvmField
        var instance: AnalyticsReporter? = null

        @JvmStatic
        fun sendCrashReports() {
            // Nothing is collected while the processing policy is restricted.
            if (ProcessingPolicy.isRestricted()) return
            val directory = CrashReportStore.reportDirectory()
            // A missing directory, or a listing that returns null, gives an empty array, so an
            // empty JSON array is stored.
            val files = directory?.listFiles(CrashFileFilter(3)) ?: arrayOf<File>()
            val reportList = ArrayList<CrashReport>(files.size)
            for (file in files) {
                reportList.add(CrashReportFactory.fromFile(file))
            }
            // Invalid reports are dropped and the rest are sorted by the given comparator. Only
            // the first five in that order go into the JSON array, so eight valid reports store
            // five, while the callback receives the whole valid list.
            val validCrashReports = reportList.filter { it.isValid }.sortedWith(androidx.compose.ui.node.a_2(21))
            val crashReports = JSONArray()
            val crashReportsSize = validCrashReports.size.coerceAtMost<Int>(5)

            for (i in 0 until crashReportsSize) {
                crashReports.put(validCrashReports[i])
            }
            CrashReportStore.store(
                "crash_reports",
                crashReports,
                CrashReportCallback(validCrashReports, 1)
            )
        }


        @JvmStatic
        fun buildGtmUrl(gtmParams: GtmParams): String? {
            // With useRawUrl set, the raw URL is the query unchanged. Otherwise the query is built
            // as key=idValue&pv=pageValue&rv=5.0, with "id" as the key when idKey is null; for
            // example idValue "GTM 1" and a blank pageValue give id=GTM%201&pv=-1&rv=5.0.
            val url = if (gtmParams.useRawUrl) {
                gtmParams.rawUrl
            } else {
                // Trimming removes spaces and control characters, meaning anything at or below '
                // ', and a blank result becomes "-1".
                val pageValue = if (gtmParams.pageValue.trim { it <= ' ' }.isEmpty()) "-1" else gtmParams.pageValue.trim { it <= ' ' }
                val uri = StringBuilder()
                if (gtmParams.idKey != null) {
                    uri.append(gtmParams.idKey)
                } else {
                    uri.append("id")
                }
                uri.append("=").append(urlEncode(gtmParams.idValue))
                uri.append("&pv=").append(urlEncode(pageValue))
                uri.append("&rv=5.0")
                if (gtmParams.useRawUrl) {
                    uri.append("&gtm_debug=x")
                }
                uri.toString()
            }
            return "https://www.google-analytics.com/gtm/android?" + url
        }

        @JvmStatic
        fun urlEncode(s: String): String? {
            try {
                // URLEncoder writes spaces as '+', and these are rewritten to %20; a literal plus
                // has already become %2B, so it is not affected. If encoding fails, the error is
                // logged and an empty string is returned.
                return URLEncoder.encode(s, "UTF-8").replace("+", "%20")
            } catch (e: UnsupportedEncodingException) {
                TagManagerUtils.logError("Cannot encode the string: $s")
                return ""
            }

        }

        @JvmStatic
        fun toCharSequence(boolTrue: Any?): CharSequence = when(boolTrue){
            is CharSequence -> boolTrue
            is Any -> boolTrue.toString()
            else -> boolTrue as CharSequence
        }
    }
}

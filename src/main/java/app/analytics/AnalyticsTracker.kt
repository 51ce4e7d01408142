/*
 * Sends analytics data to Firebase Analytics and then to each reporter in providers. Apart from
 * setUserProperties, every public instance method is only another name for one of seven private
 * reporters: screen, page, named event, interaction, checkout, parking-card spend and purchase.
 * Each reporter first builds a Bundle and logs it to Firebase, then loops over providers with the
 * raw arguments. setUserProperties reaches Firebase only. Until providers is assigned, calls reach
 * Firebase alone. The companion holds the lazily created single instance and the helpers that
 * build screen names, purchase bundles and the bundle and map conversions.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.tracking.Reporter
import br.com.dormerix.zonaazul.model.ProductOrder
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashMap

/**
 * The app's analytics entry point. Screens, events, GA-style interactions (screen, category,
 * action, label) and purchases are logged to Firebase Analytics and handed on to every
 * [providers] entry (the Intercom and Adjust reporters).
 *
 * One tracker serves the whole process; all the static getters below return it.
 */
class AnalyticsTracker private constructor(context: Context) {

    /**
     * Created from the context given to the constructor; getInstance passes the application
     * context whenever one is available.
     */
    private val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /** The further destinations of every call; set once the reporters are created. */
    @JvmField
    var providers: Array<Reporter> = emptyArray()

    // ---- screens -------------------------------------------------------------------------

    private fun reportScreen(context: Context?, screenName: String?, params: Map<*, *>?) {
        // A null screen name drops the whole call, so neither Firebase nor any provider hears
        // about it.
        if (screenName == null) return
        // toBundle turns every parameter value into a String, or into null for a null value; a
        // null map gives an empty bundle that then gets the screen keys.
        val bundle = toBundle(params)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        if (context != null) {
            // The screen class is the simple name of the runtime class of the context passed in,
            // so an application context reports its own class rather than a screen.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, context.javaClass.simpleName)
        }
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        // A context that is not an Activity gives providers a null activity instead of failing.
        val activity = context as? Activity
        for (provider in providers) {
            // Without params providers get openScreen. With params they get pushScreenName2 with a
            // map that drops null keys and null values, while the Firebase bundle keeps null
            // values. Example: {"a" to null} puts a = null into the bundle but leaves the provider
            // map empty.
            if (params == null) {
                provider.openScreen(activity, screenName)
            } else {
                provider.pushScreenName2(activity, screenName, toStringMap(params))
            }
        }
    }

    /** A screen shown outside an activity (a page of a flow, a blocking dialog). */
    private fun logPage(screenName: String?) {
        // Same null guard as reportScreen. There is no context here, so Firebase gets no screen
        // class and providers get no activity.
        if (screenName == null) return
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        firebase.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        for (provider in providers) {
            // Providers always receive null extra parameters for a page.
            provider.trackPage(screenName, null)
        }
    }

    /**
     * The one-argument forms in this group go to logPage. The others go to reportScreen, with
     * params null unless a map is passed.
     */
    fun trackScreen(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun trackScreen(context: Context?, screenName: String?, params: Map<*, *>?) = reportScreen(context, screenName, params)
    fun trackScreen(screenName: String?) = logPage(screenName)
    fun trackScreenView(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun trackScreenView(context: Context?, screenName: String?, params: Map<*, *>?) = reportScreen(context, screenName, params)
    fun trackScreenView(screenName: String?) = logPage(screenName)
    fun trackScreenWithParams(context: Context?, screenName: String?, params: Map<*, *>?) = reportScreen(context, screenName, params)
    fun setCurrentScreen(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun setCurrentScreen(context: Context?, screenName: String?, params: Map<*, *>?) = reportScreen(context, screenName, params)
    fun screenView(context: Context?, screenName: String?, params: Map<*, *>?) = reportScreen(context, screenName, params)
    fun track(context: Context?, screenName: String?, params: Map<*, *>?) = reportScreen(context, screenName, params)
    fun resume(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun onResume(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun register(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun attach(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun setTitle(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun logScreenView(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun screen(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun logScreen(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun logScreen(screenName: String?) = logPage(screenName)
    fun sendScreen(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun trackView(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun setScreen(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun show(context: Context?, screenName: String?) = reportScreen(context, screenName, null)
    fun setScreenName(screenName: String?) = logPage(screenName)

    // ---- named events --------------------------------------------------------------------

    private fun logNamedEvent(params: Bundle?, eventName: String?) {
        if (eventName == null) return
        // Firebase receives the bundle exactly as given, possibly null. The providers below get an
        // empty Bundle instead, so they never see null.
        firebase.logEvent(eventName, params)
        val bundle = params ?: Bundle()
        for (provider in providers) {
            provider.trackEvent(bundle, eventName)
        }
    }

    /**
     * In this group the single-argument forms send no parameters and the two-argument forms pass
     * the bundle through.
     */
    fun logEvent(eventName: String?) = logNamedEvent(null, eventName)
    fun logEvent(params: Bundle?, eventName: String?) = logNamedEvent(params, eventName)
    fun track(eventName: String?) = logNamedEvent(null, eventName)
    fun trackEvent(eventName: String?) = logNamedEvent(null, eventName)
    fun logAction(eventName: String?) = logNamedEvent(null, eventName)
    fun trackAction(eventName: String?) = logNamedEvent(null, eventName)
    fun send(eventName: String?) = logNamedEvent(null, eventName)
    fun logSimpleEvent(eventName: String?) = logNamedEvent(null, eventName)
    fun logEventName(eventName: String?) = logNamedEvent(null, eventName)
    fun logClick(eventName: String?) = logNamedEvent(null, eventName)
    fun logEventWithParams(params: Bundle?, eventName: String?) = logNamedEvent(params, eventName)
    fun logBundleEvent(params: Bundle?, eventName: String?) = logNamedEvent(params, eventName)
    fun logBundle(params: Bundle?, eventName: String?) = logNamedEvent(params, eventName)
    fun sendBundle(params: Bundle?, eventName: String?) = logNamedEvent(params, eventName)
    fun trackBundleEvent(params: Bundle?, eventName: String?) = logNamedEvent(params, eventName)
    fun trackEventWithParams(params: Bundle?, eventName: String?) = logNamedEvent(params, eventName)

    // ---- GA-style interactions -----------------------------------------------------------

    /**
     * A click, view or alert described as screen / category / action / label, with the screen's
     * extra parameters. [nonInteraction] marks events that the user did not trigger.
     */
    private fun reportInteraction(
        screen: String?,
        category: String?,
        action: String?,
        label: String?,
        params: Map<*, *>?,
        nonInteraction: Boolean
    ) {
        // The caller's params are copied first, so the five fixed keys set next overwrite any
        // params entry with the same name. Example: params {"eventLabel" to "x"} with label "ok"
        // logs eventLabel = "ok".
        val bundle = toBundle(params)
        // Null fields are sent as empty strings, to Firebase here and to providers below, so every
        // interaction has all five keys.
        bundle.putString("screenName", screen ?: "")
        bundle.putString("eventCategory", category ?: "")
        bundle.putString("eventAction", action ?: "")
        bundle.putString("eventLabel", label ?: "")
        // Stored as the text "true" or "false" because the bundle carries only strings for this
        // event.
        bundle.putString("eventNoInteraction", if (nonInteraction) "true" else "false")
        // All interactions share the single Firebase event name "Interaction"; they are told apart
        // only by their parameters.
        firebase.logEvent("Interaction", bundle)
        for (provider in providers) {
            // Providers get the four strings and the flag but not params, so any extra screen
            // parameters reach Firebase alone.
            provider.trackInteraction(screen ?: "", category ?: "", action ?: "", label ?: "", nonInteraction)
        }
    }

    /**
     * The four-argument forms send no params and always set nonInteraction to false, so even
     * trackError is reported as user-triggered.
     */
    fun trackEvent(screen: String?, category: String?, action: String?, label: String?) =
        reportInteraction(screen, category, action, label, null, false)
    fun logEvent(screen: String?, category: String?, action: String?, label: String?) =
        reportInteraction(screen, category, action, label, null, false)
    fun trackOutcome(screen: String?, category: String?, action: String?, label: String?) =
        reportInteraction(screen, category, action, label, null, false)
    fun trackAction(screen: String?, category: String?, action: String?, label: String?) =
        reportInteraction(screen, category, action, label, null, false)
    fun trackView(screen: String?, category: String?, action: String?, label: String?) =
        reportInteraction(screen, category, action, label, null, false)
    fun trackError(screen: String?, category: String?, action: String?, label: String?) =
        reportInteraction(screen, category, action, label, null, false)

    /**
     * The six-argument forms pass params and nonInteraction through unchanged.
     */
    fun trackEvent(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun trackClick(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun logEvent(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun sendEvent(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun track(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun trackDetailed(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun logAction(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun trackAction(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun logInteraction(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun trackInteraction(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun trackNavigation(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun logJourneyEvent(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun logAlert(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)
    fun trackEventWithParams(screen: String?, category: String?, action: String?, label: String?, params: Map<*, *>?, nonInteraction: Boolean) =
        reportInteraction(screen, category, action, label, params, nonInteraction)

    // ---- checkout and parking cards ------------------------------------------------------

    /** Parking cards chosen for checkout: how many, whether a payment method is preferred, the total. */
    private fun logBeginCheckoutEvent(cads: Int, hasPreferredPayment: Boolean, total: Double) {
        // The currency is always BRL; the count of parking cards goes in as the quantity.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "BRL")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, total)
        bundle.putLong(FirebaseAnalytics.Param.QUANTITY, cads.toLong())
        firebase.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
        for (provider in providers) {
            // hasPreferredPayment reaches only the providers, because the Firebase bundle has no
            // key for it.
            provider.trackBeginCheckout(cads, hasPreferredPayment, total)
        }
    }

    fun trackActivate(cads: Int, hasPreferredPayment: Boolean, total: Double) = logBeginCheckoutEvent(cads, hasPreferredPayment, total)
    fun logBeginCheckout(cads: Int, hasPreferredPayment: Boolean, total: Double) = logBeginCheckoutEvent(cads, hasPreferredPayment, total)
    /**
     * A Float total is widened to Double, which keeps its binary error: 12.3f becomes
     * 12.300000190734863.
     */
    fun logProductSelected(cads: Int, hasPreferredPayment: Boolean, total: Float) = logBeginCheckoutEvent(cads, hasPreferredPayment, total.toDouble())

    /** Parking cards (CAD) spent on an activation or an extension. */
    private fun logSpendCads(quantity: Double) {
        val bundle = Bundle()
        // The spend is logged as the virtual currency "CAD", with the card quantity as the value.
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "CAD")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, quantity)
        firebase.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle)
        for (provider in providers) {
            provider.trackVirtualCurrencySpend(quantity)
        }
    }

    /**
     * trackValue and trackConversion both report a CAD spend, whatever their names say.
     */
    fun trackValue(quantity: Double) = logSpendCads(quantity)
    fun trackConversion(quantity: Double) = logSpendCads(quantity)

    /**
     * Only Firebase gets user properties; providers are not told about them.
     */
    fun setUserProperties(properties: Map<*, *>?) {
        properties?.forEach { (key, value) ->
            if (key != null) {
                // Keys and values are turned into text, and a null value is passed on to Firebase
                // as null.
                firebase.setUserProperty(key.toString(), value?.toString())
            }
        }
    }

    // ---- purchases -----------------------------------------------------------------------

    /**
     * A paid order. [category] is the product (CAD, FINES, FUEL, ...); [value] falls back to the
     * order's total.
     */
    private fun logPurchaseEvent(
        order: ProductOrder?,
        value: Float?,
        transactionId: Long?,
        category: String?,
        paymentType: String?,
        plate: String?,
        installments: String?,
        installmentValue: String?,
        redeemCode: String?,
        model: String?,
        quotaType: String?,
        wallet: String?,
        placeName: String?
    ) {
        // The context argument is null because the Firebase bundle needs none.
        val params = buildPurchaseParams(
            null, order, value, transactionId, category, paymentType, plate, installments,
            installmentValue, redeemCode, model, quotaType, wallet, placeName
        )
        firebase.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
        for (provider in providers) {
            // Providers get the same arguments in the same order as buildPurchaseParams, also with
            // a null context, and build their own payloads from them.
            provider.trackPurchase(
                null, order, value, transactionId, category, paymentType, plate, installments,
                installmentValue, redeemCode, model, quotaType, wallet, placeName
            )
        }
    }

    /** An order of parking cards or of an activation. */
    fun trackPurchase(order: ProductOrder?, transactionId: Long?, category: String?, paymentType: String?, plate: String?, redeemCode: String?, wallet: String?) =
        logPurchaseEvent(order, null, transactionId, category, paymentType, plate, null, null, redeemCode, null, null, wallet, null)
    /**
     * Order-based forms pass value as null, so buildPurchaseParams takes the amount from the
     * order's total and the quantity from its units.
     */
    fun logPurchase(order: ProductOrder?, transactionId: Long?, category: String?, paymentType: String?, plate: String?, redeemCode: String?, wallet: String?) =
        logPurchaseEvent(order, null, transactionId, category, paymentType, plate, null, null, redeemCode, null, null, wallet, null)
    fun logPaymentResult(order: ProductOrder?, transactionId: Long?, category: String?, paymentType: String?, plate: String?, redeemCode: String?, wallet: String?) =
        logPurchaseEvent(order, null, transactionId, category, paymentType, plate, null, null, redeemCode, null, null, wallet, null)

    /** An order paid by value (debits, fuel, balance), possibly in installments. */
    fun trackPurchase(
        value: Float?, transactionId: Long?, category: String?, paymentType: String?, plate: String?, redeemCode: String?,
        installments: String?, installmentValue: String?, model: String?, quotaType: String?, wallet: String?
    ) = logPurchaseEvent(null, value, transactionId, category, paymentType, plate, installments, installmentValue, redeemCode, model, quotaType, wallet, null)
    /**
     * Value-based forms pass order as null, so no quantity is logged. A null value then gives an
     * amount of 0 and no place name.
     */
    fun logPurchase(
        value: Float?, transactionId: Long?, category: String?, paymentType: String?, plate: String?, redeemCode: String?,
        installments: String?, installmentValue: String?, model: String?, quotaType: String?, wallet: String?
    ) = logPurchaseEvent(null, value, transactionId, category, paymentType, plate, installments, installmentValue, redeemCode, model, quotaType, wallet, null)
    fun logOrderPurchase(
        value: Float?, transactionId: Long?, category: String?, paymentType: String?, plate: String?, redeemCode: String?,
        installments: String?, installmentValue: String?, model: String?, quotaType: String?, wallet: String?
    ) = logPurchaseEvent(null, value, transactionId, category, paymentType, plate, installments, installmentValue, redeemCode, model, quotaType, wallet, null)
    fun trackPayment(
        value: Float?, transactionId: Long?, category: String?, paymentType: String?, plate: String?, redeemCode: String?,
        installments: String?, installmentValue: String?, model: String?, quotaType: String?, wallet: String?
    ) = logPurchaseEvent(null, value, transactionId, category, paymentType, plate, installments, installmentValue, redeemCode, model, quotaType, wallet, null)

    /** A parking or booking order, with the place where it is used. */
    fun trackPurchase(
        order: ProductOrder?, value: Float?, transactionId: Long?, category: String?, paymentType: String?, plate: String?,
        installments: String?, installmentValue: String?, redeemCode: String?, model: String?, quotaType: String?,
        wallet: String?, placeName: String?
    ) = logPurchaseEvent(order, value, transactionId, category, paymentType, plate, installments, installmentValue, redeemCode, model, quotaType, wallet, placeName)
    /**
     * The full form passes everything through. When both order and value are set, value wins as
     * the amount, but the quantity still comes from the order.
     */
    fun logPurchase(
        order: ProductOrder?, value: Float?, transactionId: Long?, category: String?, paymentType: String?, plate: String?,
        installments: String?, installmentValue: String?, redeemCode: String?, model: String?, quotaType: String?,
        wallet: String?, placeName: String?
    ) = logPurchaseEvent(order, value, transactionId, category, paymentType, plate, installments, installmentValue, redeemCode, model, quotaType, wallet, placeName)

    companion object {

        // Volatile lets a thread that skips the lock still see a fully built instance written by
        // another thread.
        @Volatile
        private var instance: AnalyticsTracker? = null

        @JvmStatic
        fun getInstance(context: Context): AnalyticsTracker =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two racing threads from each
                // creating a tracker. applicationContext can be null early in a component's life,
                // hence the fallback to the context itself.
                instance ?: AnalyticsTracker(context.applicationContext ?: context).also { instance = it }
            }

        // These companion functions are other names for getInstance and return the same tracker.
        @JvmStatic fun from(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun get(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun forContext(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun forActivity(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun with(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun getSharedInstance(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun getTracker(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun analyticsHelper(context: Context): AnalyticsTracker = getInstance(context)
        @JvmStatic fun tracker(context: Context): AnalyticsTracker = getInstance(context)

        /**
         * The name of a screen: its screen_* string, after [prefix] when there is one (a status
         * such as "payment-approved/", a product such as "ipva", a sub-page such as "list/...").
         */
        @JvmStatic
        fun getScreenName(prefix: String?, resId: Int, context: Context): String {
            val name = context.getString(resId)
            // A null or empty prefix returns the bare resource text.
            if (prefix.isNullOrEmpty()) return name
            // A prefix that already ends with a slash is joined directly, otherwise one slash is
            // added. With a resource text of "summary", "payment-approved/" gives
            // "payment-approved/summary" and "ipva" gives "ipva/summary".
            return if (prefix.endsWith("/")) prefix + name else "$prefix/$name"
        }

        // Everything from here to buildScreenId is another name for getScreenName with the same
        // arguments and result.
        @JvmStatic fun screenName(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun buildScreenName(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun screenTag(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createScreenTag(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun trackScreen(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun create(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createTag(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun screenLabel(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun startScreen(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createScreen(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun getString(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun buildScreenEvent(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun resolveScreen(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun screenEvent(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createTitle(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun track(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun resolveScreenName(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createMessage(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun message(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun screenData(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createScreenSource(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createScreenTracker(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun screen(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun buildTag(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun createAnalytics(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun buildScreen(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)
        @JvmStatic fun buildScreenId(prefix: String?, resId: Int, context: Context): String = getScreenName(prefix, resId, context)

        /** The Firebase "purchase" parameters of an order; argument order as in [Reporter.trackPurchase]. */
        @JvmStatic
        fun buildPurchaseParams(
            context: Context?,
            order: ProductOrder?,
            value: Float?,
            transactionId: Long?,
            category: String?,
            paymentType: String?,
            plate: String?,
            installments: String?,
            installmentValue: String?,
            redeemCode: String?,
            model: String?,
            quotaType: String?,
            wallet: String?,
            placeName: String?
        ): Bundle {
            val bundle = Bundle()
            // value wins, then the order's total, then 0. Example: value null and total 25.5 gives
            // 25.5, and with both missing a purchase of 0.0 is still logged.
            val amount = value ?: order?.total ?: 0F
            // Currency and value are always present. The keys that follow are added only for
            // non-null arguments, so the bundle holds no null entries.
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "BRL")
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount.toDouble())
            if (transactionId != null) bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId.toString())
            if (category != null) bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
            // The quantity comes only from the order's units, so purchases with no order carry no
            // quantity.
            if (order?.units != null) bundle.putLong(FirebaseAnalytics.Param.QUANTITY, order.units!!.toLong())
            if (paymentType != null) bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType)
            if (redeemCode != null) bundle.putString(FirebaseAnalytics.Param.COUPON, redeemCode)
            if (placeName != null) bundle.putString(FirebaseAnalytics.Param.LOCATION, placeName)
            // Fields with no standard Firebase parameter use the custom snake_case keys below.
            if (plate != null) bundle.putString("vehicle_plate", plate)
            if (model != null) bundle.putString("vehicle_model", model)
            if (installments != null) bundle.putString("installments", installments)
            if (installmentValue != null) bundle.putString("installment_value", installmentValue)
            if (quotaType != null) bundle.putString("quota_type", quotaType)
            if (wallet != null) bundle.putString("wallet_type", wallet)
            return bundle
        }

        /** The values of [params] by key, for the reporters that take maps. */
        @JvmStatic
        fun toMap(params: Bundle?): HashMap<String, Any?> {
            // Values keep their original types, read through the generic, deprecated Bundle.get; a
            // null bundle gives an empty map.
            val map = HashMap<String, Any?>()
            if (params != null) {
                for (key in params.keySet()) {
                    @Suppress("DEPRECATION")
                    map[key] = params.get(key)
                }
            }
            return map
        }

        // Every value becomes its toString, or null; a map entry with a null key is skipped.
        // Example: {"count" to 3} stores "count" = "3".
        private fun toBundle(params: Map<*, *>?): Bundle {
            val bundle = Bundle()
            params?.forEach { (key, value) ->
                if (key != null) {
                    bundle.putString(key.toString(), value?.toString())
                }
            }
            return bundle
        }

        // Unlike toBundle, this drops entries whose value is null, so providers never receive null
        // strings.
        private fun toStringMap(params: Map<*, *>): HashMap<String, String> {
            val map = HashMap<String, String>()
            params.forEach { (key, value) ->
                if (key != null && value != null) {
                    map[key.toString()] = value.toString()
                }
            }
            return map
        }
    }
}

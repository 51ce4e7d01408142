/*
 * Implements the app's Reporter for Adjust: only trackEvent, trackSignUp and trackPurchase send
 * anything, and the other tracking methods are empty. Event tokens are looked up in ConfigStore.
 * trackEvent drops an event whose lowercased name has no token, while sign-up and purchase fall
 * back to fixed token strings. trackPurchase sends its own Adjust event and then calls trackEvent
 * with the per-unit value, so a purchase also produces a category-specific event when a token is
 * configured for it. The companion adds view helpers: a night-mode check, an overlay banner
 * attached to the activity's content view, and unwrapping a Context to its Activity.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.remoteconfig.ConfigStore
import session.SessionStore
import app.tracking.Reporter
import app.util.messages.AlertDialogHelper
import app.valtanex.ViewTouchListener
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.utils.LinkClickListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import java.util.HashMap
import java.util.Locale

/**
 * Instances differ only in switchingId, and the companion holds three of them.
 */
class DialogFactory(@JvmField val switchingId: Int) : Reporter {
    // (the FlagProvider, ContentTypeResolver, ComponentFactory, ResourceEncoder<GifDrawable>, FormatValidator, Tracker,
    // Notifier, OnFailureListener and EnumLiteMap supertypes were library internals: Firebase measurement flags,
    // androidx.profileinstaller diagnostics, Firebase analytics connector, Glide GIF encoder, a media decoder factory,
    // a Firebase executor, Crashlytics, ML Kit module checks and a protobuf enum map; the libraries have their own)

    override fun trackPage(screenName: String?, params: String?) {

    }

    override fun trackVirtualCurrencySpend(value: Double) {

    }

    override fun pushScreenName2(activity: Activity?, screenName: String?, params: HashMap<String, String>?) {

    }

    override fun trackEvent(params: Bundle, eventName: String?) {
        // A null name becomes the empty string. The lowercased name is the ConfigStore key, so
        // names are matched regardless of case, and a name with no token is dropped silently.
        val category = eventName?.lowercase(Locale.ROOT) ?: ""
        val token = ConfigStore.valueFor(category)
        if (token != null) {
            val event = AdjustEvent(token)
            // A missing value defaults to -1, and only a positive value sets revenue in BRL, so a
            // zero or absent value sends the event without revenue.
            val value = params.getFloat("value", -1.0F)
            if (value > 0.0F) {
                event.setRevenue(value.toDouble(), "BRL")
            }
            val userId = params.getString("user_id")
            if (userId != null) {
                event.addCallbackParameter("user_id", userId)
            }
            Log.i("Tracking:adjust: ", "logEvent(value: $value, userId: $userId, category: $category, token: $token)")
            // category is always attached, even when it is the empty string that comes from a null
            // name.
            event.addCallbackParameter("category", category)
            Adjust.trackEvent(event)
        }
    }

    override fun trackSignUp(method: String?) {
        var token = ConfigStore.valueFor("register")
        // A missing register token falls back to the fixed REGISTER_EVENT_TOKEN string, so the
        // sign-up event is always sent.
        if (token == null) token = "REGISTER_EVENT_TOKEN"
        val event = AdjustEvent(token)

        val user = SessionStore.currentUser()
        // user_id is attached only when there is a current user whose id is non-null.
        val userId: String? = if (user == null || user.id == null) null else user.id.toString()

        userId?.let {
            event.addCallbackParameter("user_id", it)
        }

        method?.let {
            // method is sent as the subject callback parameter.
            event.addCallbackParameter("subject", it)
        }

        // Track the event
        Adjust.trackEvent(event)
        Log.i("Tracking:adjust: ", "register-> userId:$userId, token: $token")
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

        var token = ConfigStore.valueFor("purchase")
        if (token == null) token = "PURCHASE_EVENT_TOKEN"

        // Without an order, units is 1. The amount comes from value if present, otherwise from the
        // order total, otherwise it is 0.
        val units = order?.units ?: 1
        val amount = if (value != null) value else if (order != null) order.total ?: 0F else 0F

        val event = AdjustEvent(token)
        // transactionId must be non-null; a null id throws NullPointerException before any event
        // is sent.
        event.setOrderId(transactionId!!.toString())

        event.addCallbackParameter("transaction_id", transactionId.toString())

        // Revenue is the per-unit amount: a value of 20.0 with an order of 4 units sends 5.0 BRL.
        event.setRevenue((amount / units).toDouble(), "BRL")

        val user = SessionStore.currentUser()
        val userId: String? = if (user == null || user.id == null) null else user.id.toString()

        userId?.let {
            event.addCallbackParameter("user_id", it)
        }

        category?.let {
            event.addCallbackParameter("category", it)
        }

        walletType?.let {
            event.addCallbackParameter("wallet_type", it)
        }

        // Track the event
        Adjust.trackEvent(event)
        Log.i("Tracking:adjust: ", "purchase: $transactionId ,$amount, $units, userId: $userId, token: $token")

        // trackEvent receives the same per-unit value, user id and category. Its name is purchase_
        // plus the lowercased category, or plain purchase when there is no category; for example
        // category "Toll" gives purchase_toll, which is sent only if ConfigStore has a token for
        // that name.
        val bundle = Bundle()
        bundle.putFloat("value", amount/units)
        bundle.putString("user_id", userId)
        bundle.putString("category", category)

        var name: String = "purchase"
        category?.let { name = "purchase_${it.lowercase(Locale.ROOT)}" }

        trackEvent(bundle, name)
    }

    override fun trackInteraction(screen: String, category: String, action: String, label: String, b: Boolean) {

    }

    override fun trackBeginCheckout(val1: Int, val2: Boolean, val3: Double) {

    }

    override fun trackAddPaymentInfo(val1: String?, val2: Boolean) {

    }

    override fun openScreen(activity: Activity?, screenName: String) {

    }

    override fun trackNpsClick(source: String?) {

    }

    companion object {

        /**
         * Shared instances with switchingId 0, 1 and 3.
         */
        @JvmField
        val BOOLEAN_FLAG = DialogFactory(0)

        @JvmField
        val LONG_FLAG = DialogFactory(1)

        @JvmField
        val LEGACY_FLAG = DialogFactory(3)

        @JvmStatic
        fun isNightMode(context: Context): Boolean {
            // Up to Android 9 (P) this always returns false. On later versions only
            // UI_MODE_NIGHT_YES returns true, and an undefined mode counts as not night.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                return when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        false
                    }

                    Configuration.UI_MODE_NIGHT_YES -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun createOverlayView(context: Context, listener: View.OnClickListener?): AlertDialogHelper {
            // The helper is created without attributes and bound to the Activity found by
            // unwrapping the context. If there is no Activity, the view is returned unattached and
            // has no listeners set.
            val view = AlertDialogHelper(context, null)
            view.activity = findActivity(context)

            view.activity?.let {
                // The banner is added in the INVISIBLE state.
                view.visibility = View.INVISIBLE

                // When there is no listener and the view is dismissable, touches go to a touch
                // listener instead of a click listener: it drags the banner's container (its top
                // margin, as the slide back animates it), so the container takes the touches.
                if (listener != null || !view.getDismiss()) {
                    // A click on the root goes to a LinkClickListener built from the helper and
                    // the caller's listener, which may be null here when the view is not
                    // dismissable.
                    view.getDialogView().root.setOnClickListener(LinkClickListener(8, view, listener))
                } else {
                    view.getDialogView().container.apply {
                        isFocusableInTouchMode = true
                        isClickable = true
                        setOnTouchListener(ViewTouchListener(view, 11))
                    }

                }

                // The banner is added to the activity's content view at full width with
                // wrap-content height; the MATCH_PARENT height passed to the constructor is
                // replaced before use.
                val vg = if (view.activity == null) null else view.activity!!.findViewById<ViewGroup>(android.R.id.content)
                val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT

                // Removing the view from any earlier parent first avoids the IllegalStateException
                // that addView throws for a view that already has a parent.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }

                vg?.let { group ->
                    group.addView(view, params)
                }
            }
            return view
        }

        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            // Follows ContextWrapper base contexts recursively until it reaches an Activity. A
            // null context, or a context that is neither an Activity nor a wrapper, ends the
            // search with null.
            if (context != null) {
                if (context is Activity) {
                    return context
                } else if (context is ContextWrapper) {
                    return findActivity(context.baseContext)
                }
            }
            return null
        }
    }
}

/*
 * Wraps the Intercom client so the app can log users in as identified or anonymous, send user
 * attributes and events, and open either a web chat or the Intercom composer. The "KEY_LOGGED"
 * flag in preferences is set by IntercomCallback after a login attempt and cleared by logout2.
 * logEvent and logEvent2 check this flag before sending anything. preferences must be assigned
 * before any method that reads it is called. Unread counts reach EventBus subscribers as
 * UnreadCountEvent.
 */
package app.intercom

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import org.greenrobot.eventbus.EventBus
import app.flow.UnreadCountEvent
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.AppUtils
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

object AnalyticsLogger {

    /**
     * Must be assigned before isLogged, logout2 or IntercomCallback run, or lateinit access
     * throws.
     */
    lateinit var preferences: SharedPreferences

    @JvmField
    val callback = IntercomCallback()

    @JvmStatic
    fun isLogged(): Boolean {
        return preferences.getBoolean("KEY_LOGGED", false)
    }

    @JvmStatic
    fun login(user: User?) {
        // A null user or a null id clears any earlier session, then logs in anonymously.
        if (user == null || user.id == null) {
            logout2()
            Log.i("IntercomHelper", "loginUnidentifiedUser!")
            Intercom.client().loginUnidentifiedUser(callback)
        } else {
            val attr = createUserAttributes(null, user)
            Log.i("IntercomHelper", "loginIdentifiedUser: ${attr.toMap()}")

            val reg =
                Registration().withUserId("zul_" + (user.id ?: 0L))
            if (user.email != null) {
                reg.withEmail(user.email!!)
            }
            reg.withUserAttributes(attr)

            Intercom.client().loginIdentifiedUser(reg, callback)

            // This is registered on each identified login and forwards every unread-count change
            // to EventBus subscribers.
            Intercom.client().addUnreadConversationCountListener {
                EventBus.getDefault().post(UnreadCountEvent(it))
            }
        }
    }

    @JvmStatic
    fun logout2() {
        Log.i("IntercomHelper", "logout!")
        // The flag is cleared before the SDK logout, so the gated event calls stop at once.
        preferences.edit().putBoolean("KEY_LOGGED", false).apply()
        Intercom.client().logout()
    }

    @JvmStatic
    fun updateUser(lastSection: String?, user: User?) {
        // Unlike logEvent, this call does not check isLogged.
        val attr = createUserAttributes(lastSection, user)
        Log.i("IntercomHelper", "updateUser with lastSection: ${attr.toMap()}")

        Intercom.client().updateUser(attr)
    }

    /**
     * Records that the user entered an app section (for example "FINE_APPEAL"): the Intercom user
     * is updated with it as the last section.
     */
    @JvmStatic
    fun logEvent(section: String?, user: User?) {
        // Updates are skipped until IntercomCallback.onSuccess has set the flag.
        if (!isLogged()) return
        updateUser(section, user)
    }

    @JvmStatic
    fun displayMessageComposer2() {
        Log.i(
            "IntercomHelper",
            "displayMessageComposer! - logged: " + isLogged()
        )
        // The composer opens whatever the login state is; the state is only written to the log.
        Intercom.client().displayMessageComposer(null)
    }

    @JvmStatic
    fun logEvent2(event: String, eventData: HashMap<String, Any?>?) {
        if (!isLogged()) return
        Log.i(
            "IntercomHelper",
            "logEvent(event = $event) - eventData = $eventData) - logged: " + isLogged()
        )
        Intercom.client().logEvent(event, eventData)
    }

    @JvmStatic
    fun createUserAttributes(lastSection: String?, user: User?): UserAttributes {
        // last_section is the only custom attribute, and the map stays empty when lastSection is
        // null.
        val custom: HashMap<String, Any> = HashMap()

        val builder = UserAttributes.Builder()
        if (user?.name != null) {
            builder.withName(user.name)
        }
        lastSection?.let {
            custom["last_section"] = it
        }
        builder.withCustomAttributes(custom)

        return builder.build()
    }

    @JvmStatic
    fun presentWebChat(context: Context, user: User?) {
        // Web chat is used only when remote config enables it. Any exception, such as a null
        // chatbot_url failing the !!, falls through to the composer.
        if (AppUtils.getBooleanConfig("chatbot_helpcenter_fab_enabled")) {
            try {
                var targetUrl = AppUtils.getConfigString("chatbot_url")!!

                fun putQueryParam(key: String, value: String) {
                    // The first parameter gets "?" and later ones "&", so "chat" becomes
                    // "chat?userId=7&jwt=abc".
                    targetUrl += if (targetUrl.contains("?")) "&" else "?"
                    targetUrl += "$key=$value"
                }

                if (user != null) {
                    putQueryParam("userId", user.id.toString())
                }

                // jwt is always appended, with an empty value when there is no token.
                putQueryParam("jwt", AppUtils.getAuthToken(context) ?: "")

                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", targetUrl)
                context.startActivity(intent)

                // The token is masked so it does not end up in the log
                Log.i(
                    "IntercomHelper",
                    "presentWebChat - URL: ${targetUrl.substringBefore("jwt=")}jwt=*** - logged: " + isLogged()
                )

                // Returning here skips the composer fallback below.
                return
            } catch (ignored: Exception) {}
        }

        displayMessageComposer2()
    }
}

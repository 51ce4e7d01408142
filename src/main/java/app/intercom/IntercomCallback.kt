/*
 * Handles the result of each Intercom login and records it. Success sets "KEY_LOGGED" true and
 * posts the current unread count, while failure sets it false and posts zero. Either way,
 * subscribers receive a count after every login attempt.
 */
package app.intercom

import android.util.Log
import org.greenrobot.eventbus.EventBus
import app.flow.UnreadCountEvent
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

class IntercomCallback : IntercomStatusCallback {

    override fun onFailure(intercomError: IntercomError) {
        // Clearing the flag makes AnalyticsLogger.logEvent and logEvent2 return early.
        AnalyticsLogger.preferences.edit().putBoolean("KEY_LOGGED", false).apply()
        EventBus.getDefault().post(UnreadCountEvent(0))
        Log.e("IntercomHelper", "IntercomStatusCallback onFailure: " + intercomError.errorCode + " = " + intercomError.errorMessage)
    }

    override fun onSuccess() {
        AnalyticsLogger.preferences.edit().putBoolean("KEY_LOGGED", true).apply()
        EventBus.getDefault().post(UnreadCountEvent(Intercom.client().unreadConversationCount))
        Log.i("IntercomHelper", "IntercomStatusCallback onSuccess!")
    }
}

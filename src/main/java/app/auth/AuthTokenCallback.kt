package app.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle
import android.util.Log
import app.events.LoginRequest
import app.ui2.WelcomeAccountListener
import org.greenrobot.eventbus.EventBus

/**
 * Gets the token stored with a device account picked on the welcome screen and logs in with it:
 * the account's document and email go with the token (as the refresh token) in a LoginRequest,
 * which becomes the screen's loginRequest so that BaseActivity takes the reply as its own. The
 * screen is the one the login manager's accountListener reports to. The user fields were read
 * from the account when it was picked.
 */
class AuthTokenCallback(
    @JvmField val delegate: ViewModelDelegate,
    @JvmField val userId: String?,
    @JvmField val userDocument: String?,
    @JvmField val userEmail: String?,
    @JvmField val userName: String?,
    @JvmField val account: Account?
) : AccountManagerCallback<Bundle> {

    override fun run(future: AccountManagerFuture<Bundle>) {
        val activity = (delegate.accountListener as? WelcomeAccountListener)?.activity ?: return
        val token: String? = try {
            future.result?.getString(AccountManager.KEY_AUTHTOKEN)
        } catch (e: Exception) {
            Log.i("AccountManager: ", "getAuthToken " + e)
            null
        }
        // Without a token there is nothing to log in with: the loader is hidden again.
        if (token == null) {
            activity.onRequestFinished()
            return
        }
        Log.i("AccountManager: ", "login with account $userId")
        val request = LoginRequest(null, null, userEmail, userDocument, null, token, null, null)
        activity.loginRequest = request
        EventBus.getDefault().post(request)
    }
}

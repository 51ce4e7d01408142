/*
 * Logs in with an account picked from the device's stored accounts on the welcome screen. A tap is
 * handled only while the accounts list is visible: the activity is prepared and remembers the
 * account. The stored user fields are then read, and an auth token is requested asynchronously for
 * that account.
 */
package app.ui2

import android.accounts.Account
import android.accounts.AccountManager
import android.view.View

import adapters.ItemClickListener
import app.auth.AuthTokenCallback
import br.com.dormerix.zonaazul.activity.WelcomeActivity

class WelcomeAccountListener(@JvmField val activity: WelcomeActivity) : ItemClickListener {

    override fun onItemClick(v: View, e: Any?, pos: Int) {
        val account = e as Account?
        if (activity.binding.accountsLayout.visibility == View.VISIBLE) {
            activity.onBeforeLogin()
            activity.account = account
            val delegate = activity.viewModelDelegate
            val am = delegate.accountManager as AccountManager
            // Reads the id, document, email and name saved with the account; getUserData returns
            // null for any key not set.
            val userId = am.getUserData(
                    account, "USER_ACCOUNT_ID")
            val userDocument = am.getUserData(
                    account, "USER_ACCOUNT_DOCUMENT")
            val userEmail = am.getUserData(
                    account, "USER_ACCOUNT_EMAIL")
            val userName = am.getUserData(
                    account, "USER_ACCOUNT_NAME")
            // Requests a full-access token with no options or activity; the four values and the
            // account go to AuthTokenCallback, and a null handler means the callback runs on the
            // main thread.
            am.getAuthToken(account,
                    "AUTH_TOKEN_TYPE_FULL_ACCESS", null, null, AuthTokenCallback(delegate, userId, userDocument, userEmail, userName, account), null)
        }
    }
}

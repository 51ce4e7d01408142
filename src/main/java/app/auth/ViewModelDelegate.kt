package app.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.AppUtils

/**
 * The login manager of the screens: keeps the user's login as an account of the device's
 * AccountManager (type "br.com.jalravo.auth"), so the welcome screen can offer the stored
 * accounts for a quick login. BaseActivity creates one in onCreate.
 */
class ViewModelDelegate(private val context: ContextWrapper) {

    /** The device's account store; WelcomeAccountListener reads the user data and tokens from it. */
    @JvmField
    val accountManager: AccountManager = AccountManager.get(context)

    /** Gets the result of the account added by handleLogin (set by BaseActivity). */
    @JvmField
    var callback: AccountManagerCallback<Bundle>? = null

    /** The options of the screen ("USER_AUTH_TYPE", "USER_IS_ADDING_NEW_ACCOUNT"). */
    @JvmField
    var extras: Bundle? = null

    /** Told about account picks on the welcome screen. */
    @JvmField
    var accountListener: Any? = null

    /**
     * The stored accounts, keeping at most two: with more, the first ones are removed before the
     * list is read again. Example: 3 accounts yield 2 if the removal succeeds.
     */
    fun loadAccounts(): ArrayList<Account> {
        val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
        for (i in 0 until accounts.size - 2) {
            removeAccount(accounts[i])
        }
        return getStoredAccounts()
    }

    /** The accounts of this type stored on the device, as they are. */
    fun getStoredAccounts(): ArrayList<Account> {
        return ArrayList(accountManager.getAccountsByType(ACCOUNT_TYPE).asList())
    }

    /**
     * Starts adding an account through the authenticator; the result goes to [callback]. The
     * screen's options are passed on to the authenticator.
     */
    fun handleLogin(source: String, user: User?) {
        Log.i("AccountManager: ", "handleLogin " + source + " user=" + (user != null))
        accountManager.addAccount(
            ACCOUNT_TYPE, AUTH_TOKEN_TYPE, null, extras, null, callback, null
        )
    }

    /** A failed removal is only logged. */
    fun removeAccount(account: Account) {
        try {
            accountManager.removeAccountExplicitly(account)
        } catch (e: Exception) {
            Log.i("AccountManager: ", "removeUserAccount " + e)
        }
    }

    /**
     * Stores the logged user as a device account with its refresh token. A new account is created
     * with this app as its only package when the options say so; otherwise this app is added to
     * the account's package list. Both paths then set the token under the requested type.
     */
    fun saveCredentials(source: String, user: User?) {
        val email = user?.email ?: return
        try {
            val refreshToken = user.refreshToken ?: AppUtils.getRefreshToken(context)
            val options = extras
            val authType = options?.getString("USER_AUTH_TYPE") ?: AUTH_TOKEN_TYPE
            val account = Account(email, ACCOUNT_TYPE)
            if (options != null && options.getBoolean("USER_IS_ADDING_NEW_ACCOUNT", false)) {
                val bundle = Bundle()
                bundle.putString("USER_ACCOUNT_ID", user.id?.toString())
                bundle.putString("USER_ACCOUNT_NAME", user.name)
                bundle.putString("USER_ACCOUNT_DOCUMENT", user.document)
                bundle.putString("USER_ACCOUNT_EMAIL", user.email)
                bundle.putString("ACCOUNT_PACKAGES", APP_PACKAGE)
                accountManager.addAccountExplicitly(account, null, bundle)
            } else {
                updateAccountPackages(account)
            }
            accountManager.setAuthToken(account, authType, refreshToken)
        } catch (e: Exception) {
            Log.i("AccountManager: ", "saveCredentials " + source + " " + e)
        }
    }

    /**
     * Keeps the stored account of the session user in step with a changed e-mail: the account
     * holding the user's id is renamed to the e-mail (accounts are named by e-mail) and its stored
     * e-mail replaced. Failures are only logged.
     */
    fun updateEmail(email: String?) {
        if (email == null) return
        val userId = session.SessionStore.getUser()?.id?.toString() ?: return
        try {
            for (account in accountManager.getAccountsByType(ACCOUNT_TYPE)) {
                if (accountManager.getUserData(account, "USER_ACCOUNT_ID") != userId) continue
                accountManager.setUserData(account, "USER_ACCOUNT_EMAIL", email)
                if (account.name != email) {
                    accountManager.renameAccount(account, email, null, null)
                }
            }
        } catch (e: Exception) {
            Log.i("AccountManager: ", "updateEmail " + e)
        }
    }

    /** Adds this app to the account's package list once; an unreadable list is replaced. */
    private fun updateAccountPackages(account: Account) {
        var packages: String? = null
        try {
            packages = accountManager.getUserData(account, "ACCOUNT_PACKAGES")
        } catch (e: Exception) {
            // the package list stays empty when it can't be read
        }
        if (packages != null && packages.split(",").contains(APP_PACKAGE)) {
            return
        }
        accountManager.setUserData(
            account, "ACCOUNT_PACKAGES", if (packages == null) APP_PACKAGE else "$packages,$APP_PACKAGE"
        )
    }

    companion object {
        const val ACCOUNT_TYPE = "br.com.jalravo.auth"
        const val AUTH_TOKEN_TYPE = "AUTH_TOKEN_TYPE_FULL_ACCESS"
        const val APP_PACKAGE = "br.com.jalravo.bhz"
    }
}

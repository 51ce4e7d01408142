package app.login

import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle
import android.util.Log
import app.ui2.BaseActivity

/**
 * Result of adding the logged user's device account (ViewModelDelegate.handleLogin): once the
 * authenticator is done, the login goes on with the biometric offer and then the main screen.
 */
class LoginResultCallback(@JvmField val activity: BaseActivity, @JvmField val kind: Int) : AccountManagerCallback<Bundle> {
    override fun run(future: AccountManagerFuture<Bundle>) {
        try {
            future.result
        } catch (e: Exception) {
            // A cancelled or failed account creation does not stop the login.
            Log.i("AccountManager: ", "addAccount $e")
        }
        BaseActivity.handleBiometricLogin(activity, "LOGIN", activity.user)
    }
}

package app.ui2

import android.accounts.Account
import app.auth.ViewModelDelegate

/**
 * Base of the screens a user reaches before being logged in (welcome, forgot password, profile
 * requirement): keeps the accounts stored on the device and the way out of the welcome flow.
 */
abstract class UserBaseActivity : BaseActivity() {

    /** Accounts offered for a quick login: those passed in the intent or the ones on the device. */
    var mItems: ArrayList<Account>? = null

    /** The login manager that BaseActivity creates in onCreate. */
    val viewModelDelegate: ViewModelDelegate
        get() = loginManager!!

    /** Leaves the welcome flow for the main screen. */
    open fun finishWelcome() {
        sIsWelcomeShown = true
        openMainScreen()
    }

    companion object {
        /** Shared by every screen: whether the welcome flow has already been left. */
        @JvmField
        var sIsWelcomeShown: Boolean = false
    }
}

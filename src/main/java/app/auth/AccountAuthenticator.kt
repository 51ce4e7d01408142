/*
 * Answers the AccountManager's requests for the app's accounts with bundles built on the spot,
 * without prompting the user or opening a screen. Only addAccount and getAuthToken return data;
 * credential confirmation and updates yield null, property editing throws, and feature queries
 * always answer no. Besides the context used to reach the account store, no state is kept between
 * calls.
 */
package app.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle

/**
 * Authenticator of the app's device accounts (type [ViewModelDelegate.ACCOUNT_TYPE]), bound by
 * AccountAuthenticatorService. The accounts are created and filled by ViewModelDelegate after a
 * login (addAccountExplicitly, setAuthToken); this side only answers the AccountManager calls:
 * addAccount hands back the requested type, getAuthToken gives the token stored with the account.
 */
class AccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        throw UnsupportedOperationException()
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        val result = Bundle()
        // The caller's options are copied first, so the requested type written after them replaces
        // any account type they carry.
        options?.let { result.putAll(it) }
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        return result
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle? = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        // peekAuthToken only reads the token saved by setAuthToken for this account and type; with
        // none it is null, which AuthTokenCallback treats as nothing to log in with.
        val token = AccountManager.get(context).peekAuthToken(account, authTokenType)
        val result = Bundle()
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
        result.putString(AccountManager.KEY_AUTHTOKEN, token)
        return result
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle {
        val result = Bundle()
        // Whatever features are asked for, the account is reported as lacking them.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        return result
    }
}

package app.ui2

import android.content.Intent
import android.view.View
import app.util.messages.FooterClickListener
import app.util.messages.ItemClickListener
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.SocialAccount
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.Refreshable
import br.com.jalravo.bhz.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

/**
 * BaseActivity's listener of the social accounts sheet and of the remote config fetch: a social
 * account item starts that provider's sign-in, the footer buttons open the account form (e-mail
 * login or new account), and a fetched config stores the cities strings.
 */
class FormState(private val activity: BaseActivity) : Refreshable, ItemClickListener, FooterClickListener {

    override fun refresh() {
        // The raw cities_strings config, or null when absent.
        val citiesStrings = AppUtils.getConfigJson("cities_strings")
        AppUtils.putStringPref(activity, "CITY_STRINGS", "citiesStringsRaw", citiesStrings?.toString())
    }

    override fun onFooterClick(view: View) {
        when (view.id) {
            R.id.email_button -> activity.openAccountUser(true)
            R.id.new_account -> activity.openAccountUser(false)
        }
    }

    override fun onItemClick(view: View?, item: Comparable?) {
        // Only the Google type starts a sign-in; its result comes back to onSignInResult.
        if ((item as SocialAccount).type == "Google") {
            val serverClientId = activity.getString(R.string.default_web_client_id)
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build()
            activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_GOOGLE_SIGN_IN)
        }
    }

    /**
     * The Google account goes to the social login as a map (email, name, token, socialProvider);
     * a failed sign-in is reported, a cancelled one is not.
     */
    fun onSignInResult(data: Intent?) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val credentials = HashMap<String, String?>()
            credentials["email"] = account.email
            credentials["name"] = account.displayName
            credentials["token"] = account.idToken
            credentials["socialProvider"] = "Google"
            UserLoginCallback(activity, 0).invoke(credentials)
        } catch (e: ApiException) {
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                UserLoginCallback(activity, 1).invoke("ApiException: status=${e.statusCode}")
            }
        }
    }

    companion object {
        const val REQUEST_GOOGLE_SIGN_IN = 9001
    }
}

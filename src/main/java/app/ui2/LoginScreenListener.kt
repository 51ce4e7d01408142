/*
 * Handles the account screen's refresh, its button clicks and its social-account item clicks. A
 * refresh copies the cities_strings config into a preference before updating the app config. The
 * email and new-account buttons open the account-user form with true or false. A click on a Google
 * account item builds a credential request from the web client id and starts the sign-in flow.
 */
package app.ui2

import android.view.View
import config.AppConfig2
import app.util.messages.FooterClickListener
import app.util.messages.ItemClickListener
import auth.GoogleSignInFlow
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.SocialAccount
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.Refreshable
import br.com.jalravo.bhz.R
import credentials.CredentialRequest
import googleid.GoogleSignInOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import signin.SignInAction
import java.util.ArrayList

class LoginScreenListener(private val screen: AccountFragment) : Refreshable, ItemClickListener,
    FooterClickListener {
    override fun refresh() {
        val citiesStringsCache = AppUtils.getConfigJson("cities_strings")
        // A missing config gives a null value, which is passed as is to the preference write.
        val value = citiesStringsCache?.toString()
        AppUtils.putStringPref(screen, "CITY_STRINGS", "citiesStringsRaw", value)
        AppConfig2.update(screen)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.email_button -> screen.openAccountUser(true)
            R.id.new_account -> screen.openAccountUser(false)
            else -> {}
        }
    }

    override fun onItemClick(v: View?, item: Comparable?) {
        // Item types other than "Google" do nothing.
        if ((item as SocialAccount).type == "Google") {
            val loginCallback = UserLoginCallback(screen, 0)
            val firebaseLoginCallback = UserLoginCallback(screen, 1)
            val signInAction = SignInAction(15)

            val serverClientId = screen.getString(R.string.default_web_client_id)
            // Throws IllegalArgumentException when the client id resource is empty, before any
            // coroutine is launched.
            require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
            val credentialOptions = ArrayList<GoogleSignInOption>()
            credentialOptions.add(GoogleSignInOption(serverClientId))
            val request = CredentialRequest(credentialOptions.toList())

            // The sign-in runs in a new main-dispatcher scope that is not tied to the screen's
            // lifecycle.
            CoroutineScope(Dispatchers.Main).launch {
                GoogleSignInFlow.signIn(
                    signInAction,
                    screen,
                    request,
                    loginCallback,
                    firebaseLoginCallback
                )
            }
        }
    }
}

/*
 * Shows a confirmation after an email or phone number change, on a Compose screen whose button and
 * toolbar back arrow both leave through onBackPressed. The changePhoneNumber extra picks the
 * contact word shown and the title resource used for screen tracking in onResume.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import br.com.jalravo.bhz.R
import app.ui3.ToolBar
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui2.ChangeEmailSuccess

class ChangeEmailSuccessActivity : BaseActivity() {

    private var titleResId: Int? = null

    /**
     * Compose state, so the success content recomposes with the value set in onCreate.
     */
    private val contactType = mutableStateOf<String?>(null)

    override fun onBackPressed() {
        super.onBackPressed()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val phoneFlow = intent.getBooleanExtra("changePhoneNumber", false)
        // Falls back to the email wording when the extra is absent.
        contactType.value = if (phoneFlow) "celular" else "e-mail"
        titleResId = if (phoneFlow) R.string.screen_change_phone_number_success else R.string.screen_change_email_success

        setContent {
            Scaffold(
                contentWindowInsets = WindowInsets.navigationBars,
                topBar = {
                    Column {
                        // The toolbar title is the same for both flows.
                        ToolBar("Validar conta", onBackClick = { onBackPressed() })
                    }
                },
                backgroundColor = AppTheme.colors.background,
            ) {
                // The button goes through onBackPressed, so it triggers the same exit transition
                // as the back key.
                ChangeEmailSuccess(contactType.value.orEmpty(), { onBackPressed() })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // titleResId is set in onCreate, so every resume, including returns to this screen, logs a
        // screen view.
        titleResId?.let { titleRes ->
            AnalyticsTracker.getInstance(this).trackScreen(this, AnalyticsTracker.screenName(null, titleRes, this))
        }
    }
}

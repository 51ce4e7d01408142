/*
 * Shows an account validation screen built with Compose: a toolbar with back and help actions over
 * a body that receives the trusted-device sheet from the launching intent. onCreate reads the
 * sheet and the OTP user before calling setContent, so the composables see both on first
 * composition. The system back button and the toolbar arrow both close the screen through the
 * dispatcher callback, while the body's own back action calls finish directly.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.jalravo.bhz.R
import app.ui3.ToolBar
import app.ui2.BaseActivity
import app.ui2.ValidateAccountEmail

class ValidateAccountEmailActivity : BaseActivity() {

    private var trustedDeviceSheet: TrustedDeviceSheet? = null

    @Composable
    private fun RenderTheme() {
        MaterialTheme {
            RenderScaffold()
        }
    }

    @Composable
    private fun RenderScaffold() {
        val backgroundColor = colorResource(id = R.color.default_background)

        Scaffold(
            topBar = { RenderToolbar() },
            backgroundColor = backgroundColor,
            content = { paddingValues -> RenderBody(paddingValues) },
        )
    }

    @Composable
    private fun RenderToolbar() {
        // Falls back to the fixed title when there is no sheet or the sheet has no title.
        val title = trustedDeviceSheet?.title ?: "Validar a conta"
        // Goes through the dispatcher so that the callback registered in onCreate decides what
        // back does.
        val backOnClick = { onBackPressedDispatcher.onBackPressed() }
        // The listener ignores its View argument, so null is passed.
        val helpOnClick = { onClickListener(HELP).onClick(null) }

        ToolBar(
            title = title,
            action = "HELP",
            onBackClick = backOnClick,
            onActionClick = helpOnClick
        )
    }

    @Composable
    private fun RenderBody(paddingValues: PaddingValues) {
        ValidateAccountEmail(
            modifier = Modifier.padding(paddingValues),
            trustedDeviceSheet = trustedDeviceSheet,
            onBackClick = { finish() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The field is not Compose state, so it must be set before setContent; a later change
        // would not redraw the screen.
        trustedDeviceSheet = intent.getParcelableExtra("trustedDeviceSheet")
        user = intent.getParcelableExtra("OTP_USER")

        setContent { RenderTheme() }

        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    /** The screen's clicks by id; HELP opens the help center on the account validation (OTP) topic. */
    private fun onClickListener(id: Int): View.OnClickListener = View.OnClickListener {
        // Ids other than HELP do nothing.
        when (id) {
            HELP -> openHelpCenter("OTP", null)
        }
    }

    companion object {
        const val HELP = 0
    }
}

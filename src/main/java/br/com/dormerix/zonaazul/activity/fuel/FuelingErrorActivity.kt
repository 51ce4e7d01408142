/*
 * Shows a fuel error screen built from intent extras and reports, when closed, whether the error
 * is recoverable. The toolbar close action, the screen's own button and system back all go through
 * the back dispatcher to one callback. That callback sets RESULT_OK for recoverable errors or
 * RESULT_CANCELED otherwise, then finishes.
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import app.ui3.ToolBar
import screens.FuelingErrorScreen
import app.theme.AppTheme

class FuelingErrorActivity : BaseActivity() {

    @Suppress("CyclomaticComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives false for recoverable and null for each text. A null view title
        // falls back to the string resource in the toolbar.
        val recoverable = intent.getBooleanExtra("recoverable", false)
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        val viewTitle = intent.getStringExtra("viewTitle")
        val amount = intent.getStringExtra("amount")

        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = viewTitle ?: stringResource(R.string.fuel_shellbox_navigation_title),
                            action = "CLOSE",
                            onActionClick = { onBackPressedDispatcher.onBackPressed() }
                        )
                    },
                    backgroundColor = AppTheme.colors.background
                ) { paddingValues ->
                    FuelingErrorScreen(Modifier.padding(paddingValues), title, message, amount) {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }

        onBackPressedDispatcher.addCallback(this) {
            // The result has to be set before finish() for the caller to receive it.
            setResult(if (recoverable) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

}

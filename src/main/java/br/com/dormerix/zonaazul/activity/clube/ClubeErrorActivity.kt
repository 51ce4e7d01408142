/*
 * Shows a fixed error screen for the club flow: a bold title, the message passed in the intent
 * under the content extra, and a full-width button. onCreate reads the message once and builds a
 * Compose Scaffold. The toolbar's back arrow and the button both only call finish, so the screen
 * never sets a result.
 */
package br.com.dormerix.zonaazul.activity.clube

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.ToolBar
import br.com.jalravo.bhz.R

/**
 * Shows why a club request failed, with the message passed under [content]; the button and back
 * both close it.
 */
class ClubeErrorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the launcher put no such extra; the second Text then falls back to the global
        // error string.
        val message = intent.getStringExtra(content)
        setContent {
            // The Scaffold is not wrapped in an AppTheme block; only its background reads
            // AppTheme.colors.screenContainer.
            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(id = R.string.clube_title),
                        onBackClick = { finish() },
                        action = null
                    )
                },
                backgroundColor = AppTheme.colors.screenContainer
            ) { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.clube_error_title),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Only null falls back to the global message; an empty string is shown as it
                    // is.
                    Text(
                        text = message ?: stringResource(id = R.string.global_error_message),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    // The larger gap separates the button from the texts above it; the whole
                    // Column is centred vertically.
                    Spacer(modifier = Modifier.height(32.dp))
                    // Same as the toolbar back: finish with no setResult, so a caller that started
                    // this screen for a result gets RESULT_CANCELED.
                    Button(onClick = { finish() }, modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(id = R.string.clube_error_back),
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }
                }
            }
        }
    }

    /**
     * content is the intent extra key read in onCreate; a launcher must put the failure's message
     * under it for that message to appear.
     */
    companion object {
        /** Extra with the failure's message. */
        const val content = "content"
    }
}

package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.analytics.AnalyticsTracker
import app.insurer.ui.BaseComposeActivity
import app.insurer.ui.InsurerQuoteChatRequested
import app.theme.AppColors
import app.theme.AppTheme
import components.ToolBar
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.jalravo.bhz.R

/**
 * Opens the live-chat screen for the InsuranceChatRequested passed under the "chatRequested"
 * extra.
 */
class InsurerQuoteChatRequestedActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null if the extra is missing, so the title and the content must accept a null
        // value.
        val data = intent.getParcelableExtra<InsuranceChatRequested>("chatRequested")

        // This must be set before onResume, which sends it to analytics.
        screenName = AnalyticsTracker.screenName(null, R.string.screen_insurance_live_chat, this)

        setContent {
            Scaffold(
                topBar = {
                    val title = data?.title

                    ToolBar(
                        title = title,
                        textColor = Color.White,
                        bgColor = AppColors.toolbarBackground,
                        onBackPress = { onBackPressed() },
                        flavor = "HELP",
                        onSOSPress = {
                            openSOS()
                        }
                    )
                },
                backgroundColor = AppTheme.colors.stateF,
                content = { paddings ->
                    InsurerQuoteChatRequested(
                        modifier = Modifier.padding(paddings),
                        data = data,
                        onTextJetClick = { openTextChat() }
                    )
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking happens in onResume rather than onCreate, so the screen is logged again each
        // time the user returns to it.
        AnalyticsTracker.getInstance(this).track(this, screenName, analyticsParams)
    }

}

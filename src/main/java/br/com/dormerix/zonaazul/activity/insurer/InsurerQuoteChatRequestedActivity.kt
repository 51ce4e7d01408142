/*
 * Shows a live chat request screen for an insurer quote in Compose, titled from a parcelable
 * passed in the launch intent. The toolbar's HELP action only records a HELP_MENU screen event.
 * The screen's completion action returns RESULT_OK with no data and closes with a right
 * transition. Each resume records a screen view under the name computed in onCreate.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.jalravo.bhz.R

import app.insurer.ui.BaseComposeActivity
import app.insurer.ui.InsurerQuoteChatRequested

import content.setComposeContent

import app.theme.AppColors
import app.theme.AppTheme

import app.ui3.ToolBar

import app.analytics.AnalyticsTracker

class InsurerQuoteChatRequestedActivity : BaseComposeActivity(0) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chatRequested = intent.getParcelableExtra<InsuranceChatRequested>("chatRequested")
        // This must be set here because onResume runs after onCreate and passes tag to trackScreen
        // on every resume, including returns from other activities.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_insurance_live_chat, this)
        setComposeContent(this) {
            Scaffold(
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        chatRequested?.title.orEmpty(),
                        titleColor = Color.White,
                        backgroundColor = AppColors.primary,
                        onBackClick = { this@InsurerQuoteChatRequestedActivity.onBackPressedDispatcher.onBackPressed() },
                        action = "HELP",
                        onActionClick = {
                            AnalyticsTracker.getInstance(this@InsurerQuoteChatRequestedActivity)
                                .trackScreen(
                                    this@InsurerQuoteChatRequestedActivity,
                                    "HELP_MENU",
                                    analyticsProperties as HashMap<String, Any>?
                                )
                        }
                    )
                }
            ) { paddingValues ->
                InsurerQuoteChatRequested(
                    Modifier.padding(paddingValues),
                    chatRequested,
                    {
                        // No intent is attached, so the caller receives a null data Intent.
                        this@InsurerQuoteChatRequestedActivity.setResult(RESULT_OK)
                        this@InsurerQuoteChatRequestedActivity.finish()
                        this@InsurerQuoteChatRequestedActivity.transitionFromRight()
                    }
                )
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag, analyticsProperties as HashMap<String, Any>?)
    }
}

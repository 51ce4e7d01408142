/*
 * Shows the user's referral screen as a Compose scaffold with a close toolbar, the referral view
 * and a loading overlay. onBeforeLogin and onRequestFinished flip isLoading, a Compose state that
 * the overlay observes, so request progress redraws without calling setContent again. The
 * analytics tag is set in onCreate, and the screen is tracked with it on every resume.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import session.SessionStore
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui2.ConsentLink
import app.ui2.ReferralCodeView

class ReferralCodeActivity : BaseActivity() {

    private val isLoading = mutableStateOf(false)
    /**
     * Set true in onCreate before setContent, so the referral view is part of the first
     * composition.
     */
    private val isReferralVisible = mutableStateOf(false)

    override fun onBeforeLogin() {
        isLoading.value = true
    }

    override fun onRequestFinished() {
        isLoading.value = false
    }

    /**
     * The toolbar's close action calls this method too, so closing and going back both end with
     * finish and the fade transition.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
        transitionFadeIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onResume's tracking and the push log below both need the tag, so it is set first.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_referral, this)

        val isPush = intent.getBooleanExtra("push", false)

        // If the base activity has no user, it is loaded from the session, because the toolbar
        // title and the share action read its referral.
        if (user == null) {
            user = SessionStore.getUser()
        }

        isReferralVisible.value = true

        setContent {
            // The toolbar title falls back to the string resource when the user, its referral or
            // the referral title is null.
            Scaffold(
              contentWindowInsets = WindowInsets.navigationBars,
              modifier = Modifier
                  .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
              topBar = {
                  ToolBar(
                      user?.referral?.title ?: stringResource(R.string.referral_title),
                      AppTheme.colors.backgroundTopBar,
                      AppTheme.colors.backgroundDefault,
                      action = "CLOSE",
                      onActionClick = ::onBackPressed
                  )
              },
              backgroundColor = AppTheme.colors.backgroundDefault,
            ) {
                if (isReferralVisible.value) {
                    ReferralCodeView(::onReferralAction)
                }

                // The overlay receives the state object itself rather than its value, so it sees
                // later changes to isLoading.
                LoadingViewCompose(loading = isLoading)
            }
        }

        // Opening from a push is logged as a view event only when the push extra is true.
        if (isPush) AnalyticsTracker.getInstance(this).logEvent(tag, "view", "push", null)
    }

    /**
     * The referral view's two links: SHARE sends the referral link through the share chooser
     * (skipping the referral redirect of shareText, as this is the referral screen), TERMS_LINK
     * opens the terms of use.
     */
    private fun onReferralAction(action: String) {
        // Any other action string matches no branch and does nothing.
        when (action) {
            ConsentLink.SHARE.value -> shareText(user?.referral?.title, user?.referral?.shareUrl, true)
            // The terms address is the web view base URL resource with the terms page path
            // appended.
            ConsentLink.TERMS_LINK.value -> openWebView(getString(R.string.global_terms_title),
                getString(R.string.webview_url) + "/termos-de-uso.html", tag, null, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only at creation, so each return to this screen is counted
        // again.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
}

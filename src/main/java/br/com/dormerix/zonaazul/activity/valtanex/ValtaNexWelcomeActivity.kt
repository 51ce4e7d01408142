/*
 * Shows a Compose form screen, reports that screen to analytics, and then either shows the stored
 * form's welcome screen or closes the form. onCreate sets content whose builder clears the shared
 * processing, loading, selection and error state, then records screen names from the intent
 * extras. onStart prepares the form, sets shared visibility to true and shows progress.
 * openTypeForm hands the form off to TypeFormWebViewActivity and finishes this activity.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import attachment.AttachmentOpener
import br.com.dormerix.zonaazul.activity.TypeFormWebViewActivity
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.jalravo.bhz.R
import app.ui3.SharedUiState
import app.ui3.SharedVisibilityState
import app.valtanex.BaseFormActivity
import app.ui.state.GlobalScreenState
import app.ui.state.ValtaNexContent
import formui.ZulFormScreen

internal class ValtaNexWelcomeActivity : BaseFormActivity() {

    override fun loadWelcomeScreen() {
        TypeformStore.typeform.let { typeform ->
            typeform.value = typeform.value
            GlobalScreenState.errorState.value = typeform.value?.welcomeScreen
            AttachmentOpener.open(
                this,
                typeform.value?.welcomeScreen?.attachment?.href
            ) { }
            // With a welcome screen, the form is shown and the shared visibility set true in
            // onStart is turned off again; without one, the form closes with false, while the
            // close from the content callback passes true.
            if (typeform.value?.welcomeScreen != null) {
                isWelcomeShown = true
                showForm()
                SharedVisibilityState.visibleState.value = false
            } else {
                closeForm(false)
            }
        }
    }

    override fun openTypeForm(url: String?) {
        startActivity(
            Intent(this, TypeFormWebViewActivity::class.java).apply {
                // A null url falls back to an address built from formId.
                putExtra("url", url ?: "https://forms.example/to/$formId#bundle_id=com.example.app")
                putExtra("data", parameters)
                putExtra("EXTRA_GTM_TRACKING_SOURCE", "menu lateral")
                putExtra("EXTRA_TRACKING_SCREEN_NAME", "Fale Conosco")
                // Passes the screen name resolved in onCreate on to the web view for tracking.
                putExtra("EXTRA_GTM_TRACKING_SCREEN_NAME", screenName)
                // SINGLE_TOP reuses a web view activity already at the top of the stack instead of
                // stacking a second one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        )
        applyOpenTransition()
        // Finishing here keeps this activity off the back stack, so going back from the web view
        // does not return to it.
        finishAfterTransition()
    }

    override fun closeWelcomeScreen() {
        closeForm(true)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent { buildFormScreen(this) }

        intent.getStringExtra("EXTRA_GTM_TRACKING_SOURCE")?.let {
            HashMap<String, String>().put("internalSource", it)
        }
        intent.getStringExtra("EXTRA_TRACKING_SCREEN_NAME")?.let {
            AnalyticsTracker.getInstance(this).setScreenName(it)
        }

        // The resolved name is kept in screenName so openTypeForm can reuse it as a tracking
        // extra.
        screenName = AnalyticsTracker.resolveScreenName(null, R.string.screen_zul_form, this)
        screenName?.let { name ->
            AnalyticsTracker.getInstance(this).trackScreen(this, name)
        }

        // With autoClose set, the activity finishes right after its screen has been tracked.
        if (intent.getBooleanExtra("autoClose", false)) {
            finish()
            finishQuietly()
        }
    }

    override fun onStart() {
        super.onStart()
        prepareForm()
        SharedVisibilityState.visibleState.value = true
        setProgressVisible(true)
    }

    companion object {
        @Composable
        private fun buildFormScreen(activity: ValtaNexWelcomeActivity) {
            // Reset the shared form state before showing the screen
            SharedUiState.isProcessing.value = false
            GlobalScreenState.loadingState.value = null
            GlobalScreenState.selectionState.value = null
            GlobalScreenState.errorState.value = null
            ZulFormScreen(
                { buildFormContent(activity) },
                { activity.onBackPressed() },
            )
        }

        @Composable
        private fun buildFormContent(activity: ValtaNexWelcomeActivity) {
            ValtaNexContent { activity.closeWelcomeScreen() }
        }
    }
}

/*
 * Shows the final thank-you step of a form and decides where submitting leads. onCreate hands the
 * Compose content to renderThankyouScreen and then hides SharedVisibilityState. That screen resets
 * shared UI state once, opens the thank-you attachment, stores the thank-you screen in
 * GlobalScreenState.errorState and then draws ZulFormScreen. Both the composed screen and onSubmit
 * read the same TypeformStore.typeform value.
 */
package br.com.dormerix.zonaazul.activity.valtanex

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.StabilityInferred
import attachment.AttachmentOpener
import br.com.dormerix.zonaazul.utils.TypeformStore
import app.valtanex.BaseFormActivity
import app.ui.state.GlobalScreenState
import app.ui.state.ValtaNexContent
import formui.ZulFormScreen
import app.ui3.SharedUiState
import app.ui3.SharedVisibilityState

@StabilityInferred(parameters = 0)
class ValtaNexCompleteActivity : BaseFormActivity() {
    /**
     * Opens the web view only when the redirect URL is neither null nor empty. A missing typeform,
     * thank-you screen or properties also gives null, so the form is closed instead.
     */
    override fun onSubmit() {
        val thankYouUrl = TypeformStore.typeform.value?.thankyouScreen?.properties?.redirectUrl

        if (!thankYouUrl.isNullOrEmpty()) {
            openWebView(null, thankYouUrl, null, null, true)
        } else {
            closeForm()
        }
    }

    companion object {

        @Composable
        private fun renderThankyouScreen(activity: ValtaNexCompleteActivity) {
            // Keyed on Unit, so this block runs once when the screen first composes and not again
            // on recomposition.
            LaunchedEffect(Unit) {
            GlobalScreenState.errorState.apply {
                SharedUiState.isProcessing.value = false
                GlobalScreenState.loadingState.value = null
                GlobalScreenState.selectionState.value = null
                GlobalScreenState.errorState.value = null
            }

            AttachmentOpener.open(activity, TypeformStore.typeform.value?.thankyouScreen?.attachment?.href) {

            }


            // This is set after the reset above, so the thank-you screen, not the null written
            // there, is the value left in place.
            GlobalScreenState.errorState.value = TypeformStore.typeform.value?.thankyouScreen
            }

            ZulFormScreen(
                content = {
                    renderFormContent(activity)
                },
                onBackPressed = {
                    activity.onBackPressed()
                }
            )
        }

        @Composable
        private fun renderFormContent(activity: ValtaNexCompleteActivity) {
            ValtaNexContent(false) {
                activity.onBackPressed()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            renderThankyouScreen(this)
        }
        SharedVisibilityState.isVisible.value = false
    }
}

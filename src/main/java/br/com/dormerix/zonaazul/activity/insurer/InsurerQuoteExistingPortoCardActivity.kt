/*
 * Loads an insurer quote form for the current vehicle and pre-checkout, renders it with Compose,
 * and returns the payment method picked after the answers are submitted. Everything goes through
 * EventBus: onCreate posts a NameCountPair request, and a matching QuoteLoadedEvent feeds the
 * inherited onReceiveList. When the form finishes, onFlowCompleted posts the answers wrapped in an
 * InsurerAnswersHolder. A matching PaymentMethodSelected ends the activity with RESULT_OK, and
 * either failure event hides the loader and shows an error dialog. The two posted request objects
 * are kept in fields so each subscriber can ignore events that belong to other requests.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.app.Activity
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier

import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils

import app.insurer.ui.InsurerQuoteFormActivity

import app.insurer.views.FormNavHostController
import app.insurer.views.ProgressBarForm

import app.ui3.LoadingViewCompose
import app.ui3.ProgressBar
import app.ui3.ToolBar

import app.events.CardFailure
import app.events.InsurerAnswersHolder
import app.events.QuoteLoadedEvent
import app.events.ExistingPortoCardsFailure
import app.events.NameCountPair
import app.events.PaymentMethodSelected

import app.theme.AppColors
import app.theme.AppTheme

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InsurerQuoteExistingPortoCardActivity : InsurerQuoteFormActivity() {

    /**
     * Holds the live answers, keyed by field id, or by "parent:child" for fields nested in another
     * field. Because it is a snapshot map, each write recomposes the form.
     */
    val answersState: SnapshotStateMap<String, Any?> = mutableStateMapOf()
    /**
     * Compared with != (equals) against event.request, so quote events are only accepted for the
     * request this activity posted.
     */
    var quoteRequest: NameCountPair? = null
    var formPostRequest: InsurerAnswersHolder? = null

    override fun onFlowCompleted() {
        showLoading()
        val formValue = formState.value

        // If no field is a conclusion, conclusionAnswers stays null and only the main answers are
        // sent.
        val conclusionField = formValue.fields.firstOrNull { it.isConclusion() }
        // Copied into a mutable map so the conclusion answers can be merged in. On a key
        // collision, the conclusion value overwrites the main one.
        val answers = formValue.collectValues().toMutableMap()
        val conclusionAnswers = conclusionField?.formValues()?.collectValues()

        // Answers of the conclusion field's nested form are sent along with the main ones
        conclusionAnswers?.let { answers.putAll(it) }
        @Suppress("UNCHECKED_CAST")
        val body = InsurerFormAnswersBody(
            registrationPlate = vehicle?.registrationPlate,
            answers = answers as Map<String, Any>,
            precheckoutId = preCheckoutId
        )
        Log.i("FORM>>", "postForm: CREATE $body")
        // Assigned before posting, so the PaymentMethodSelected and CardFailure handlers can
        // already match it if delivery happens synchronously during post.
        formPostRequest = InsurerAnswersHolder(body)
        EventBus.getDefault().post(formPostRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Scaffold(
                topBar = {
                    Column {
                        ToolBar(
                            title = "Cartão Porto Bank",
                            onBackClick = { onBackPressed() },
                            onActionClick = { finish() }
                        )
                        // Form progress of the current quote, or the step progress once the quotes are loaded
                        val progress = quotes?.get(quoteIndex.intValue)?.progress
                        if (progress != null) {
                            ProgressBarForm(
                                modifier = Modifier.fillMaxWidth(),
                                progress = progress
                            )
                        } else if (quotesLoaded.value) {
                            ProgressBar(
                                current = quoteIndex.intValue,
                                total = quoteCount.intValue,
                                color = AppColors.progressBarColor
                            )
                        }
                    }
                },
                backgroundColor = AppTheme.colors.background
            ) { padding ->
                if (quotesLoaded.value) {
                    // Only composed once quotesLoaded is true, so the form never renders before
                    // the quotes arrive from onReceiveList.
                    FormNavHostController(
                        modifier = Modifier.padding(padding),
                        quotes = quotes,
                        formState = formState.value,
                        onFormUpdated = { fieldId, values ->
                            answersState[fieldId] = values
                        },
                        onFormFinished = { _, _ -> onFlowCompleted() },
                        onAnswerUpdated = { fieldId, value, parentFieldId ->
                            val fieldStateId = if (!parentFieldId.isNullOrEmpty()) {
                                "$parentFieldId:$fieldId"
                            } else {
                                "$fieldId"
                            }
                            answersState[fieldStateId] = value
                        },
                        answersState = answersState,
                        onVehicleChanged = { _, _ -> },
                        zipCodeError = zipCodeError,
                        selectedVehicle = selectedVehicle,
                    )
                }

                // Shows or hides according to loadingState, which showLoading and hideLoading
                // switch around each request.
                LoadingViewCompose(loadingState)
            }
        }

        // The loader stays up until a QuoteLoadedEvent or ExistingPortoCardsFailure for this
        // request arrives.
        showLoading()
        quoteRequest = NameCountPair(vehicle?.registrationPlate, preCheckoutId as Int?)
        EventBus.getDefault().post(quoteRequest)
    }

    @Subscribe
    fun onEvent(event: QuoteLoadedEvent) {
        // Events answering requests posted by other screens are ignored.
        if (event.request != quoteRequest) return
        onReceiveList(event.items)
    }

    @Subscribe
    fun onEvent(event: ExistingPortoCardsFailure) {
        if (event.request != quoteRequest) return

        // The loader must be hidden before the error dialog appears, because nothing else clears
        // it on failure.
        hideLoading()
        DialogUtils.showError(this, event, 1, tag)
    }

    @Subscribe
    fun onEvent(event: PaymentMethodSelected) {
        if (event.request != formPostRequest) return

        // The extras go onto the activity's own launching intent, which is then handed back as the
        // result data.
        intent.putExtra("paymentMethod", event.method)
        intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckoutId as Int?)
        setResult(Activity.RESULT_OK, intent)
        finish()
        applyExitTransition()
    }

    @Subscribe
    fun onEvent(event: CardFailure) {
        // Only failures of this activity's own answer submission are handled here.
        if (event.request != formPostRequest) return

        hideLoading()
        DialogUtils.showError(this, event, 1, tag)
    }
}

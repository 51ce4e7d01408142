package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.activity.result.contract.ActivityResultContracts
import app.insurer.ui.BaseComposeActivity
import app.insurer.ui.InsurerQuoteDirectDebit
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import events.DirectDebitCheckoutFailure
import events.DirectDebitCheckoutRequest
import events.DirectDebitCheckoutResponse
import app.events.CallFailure8
import app.events.NameCountPair
import app.events.QuoteLoadedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import state.DirectDebitUiState
import app.theme.AppTheme

class InsurerQuoteDirectDebitActivity : BaseComposeActivity(0) {

    val uiState = mutableStateOf(DirectDebitUiState())
    val quotes = mutableStateOf<List<FormQuote>?>(null)
    val selectionState = mutableStateOf<FormQuote?>(null)

    var quoteRequest: NameCountPair? = null
    var checkoutRequest: DirectDebitCheckoutRequest? = null

    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Scaffold(
                topBar = {
                    Column {
                        ToolBar(
                            title = stringResource(id = R.string.insurer_quotation_navigation_title),
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            onActionClick = { finish() }
                        )
                    }
                },
                backgroundColor = AppTheme.colors.background
            ) { paddingValues ->
                // Only the first returned quote is shown
                InsurerQuoteDirectDebit(
                    Modifier.padding(paddingValues),
                    uiState.value,
                    quotes.value?.firstOrNull(),
                    {
                        val quote = quotes.value?.firstOrNull()
                        // Only the first quote can be selected; it is assigned only when it
                        // differs from the current selection, so repeated taps leave the state
                        // unchanged.
                        if (quote != selectionState.value) selectionState.value = quote
                    },
                    {
                        val current = selectionState.value
                        // With nothing selected, checkout is never started and no loading
                        // indicator appears.
                        if (current != null) {
                            showLoading()
                            // The request is stored before posting so the checkout response and
                            // failure handlers can recognise the reply to this exact request.
                            checkoutRequest = DirectDebitCheckoutRequest(current)
                            EventBus.getDefault().post(checkoutRequest)
                        }
                    },
                    selectionState
                )
                LoadingViewCompose(loadingState)
            }
        }

        // Loading stays visible until the quotes response or failure for this request arrives.
        showLoading()

        // A null plate or insurer id is still sent; the request is posted after the content is set
        // up, so the quote list is filled in when the matching response arrives.
        quoteRequest = NameCountPair(vehicle?.registrationPlate, preCheckoutId)
        EventBus.getDefault().post(quoteRequest)
    }

    @Subscribe
    fun onEvent(event: QuoteLoadedEvent) {
        // Responses are matched to the request object this screen posted; a response carrying any
        // other request is ignored, so results meant for another subscriber never change this
        // screen.
        if (event.request == quoteRequest) {
            hideLoading()
            @Suppress("UNCHECKED_CAST")
            quotes.value = event.items as List<FormQuote>?
        }
    }

    @Subscribe
    fun onEvent(event: CallFailure8) {
        if (event.request == quoteRequest) {
            hideLoading()
            DialogUtils.showError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: DirectDebitCheckoutResponse) {
        if (event.request == checkoutRequest) {
            hideLoading()
            // The checkout result is added to the launching intent and returned with RESULT_OK, so
            // the caller reads it under the "directDebitCheckout" key.
            intent.putExtra(
                "directDebitCheckout",
                event.data
            )
            setResult(RESULT_OK, intent)
            finish()
            transitionFromLeft()
        }
    }

    @Subscribe
    fun onEvent(event: DirectDebitCheckoutFailure) {
        if (event.request == checkoutRequest) {
            hideLoading()
            DialogUtils.showError(this, event, 1, tag)
        }
    }
}

package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.g1_2
import app.insurer.ui.BaseComposeActivity
import base.InsurerQuoteDirectDebit
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import events.DirectDebitCheckoutFailure
import events.DirectDebitCheckoutRequest
import events.DirectDebitCheckoutResponse
import events.InsurerQuotesFailure
import events.InsurerQuotesRequest
import events.InsurerQuotesResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import state.DirectDebitUiState
import app.theme.AppTheme

class InsurerQuoteDirectDebitActivity : BaseComposeActivity(0) {

    val uiState = mutableStateOf(DirectDebitUiState())
    val quotes = mutableStateOf<List<FormQuote>?>(null)
    val selectionState = mutableStateOf<FormQuote?>(null)

    var quoteRequest: InsurerQuotesRequest? = null
    var checkoutRequest: DirectDebitCheckoutRequest? = null

    val resultLauncher =
        registerForActivityResult(g1_2(4)) { }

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
        quoteRequest = InsurerQuotesRequest(vehicle?.registrationPlate, insurerId as Int?)
        EventBus.getDefault().post(quoteRequest)
    }

    @Subscribe
    fun onEvent(event: InsurerQuotesResponse) {
        // Responses are matched to the request object this screen posted; a response carrying any
        // other request is ignored, so results meant for another subscriber never change this
        // screen.
        if (event.request == quoteRequest) {
            hideLoading()
            quotes.value = event.data
        }
    }

    @Subscribe
    fun onEvent(event: InsurerQuotesFailure) {
        if (event.request == quoteRequest) {
            hideLoading()
            DialogUtils.showError(this, event, 1, errorListener)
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
            applyCloseTransition()
        }
    }

    @Subscribe
    fun onEvent(event: DirectDebitCheckoutFailure) {
        if (event.request == checkoutRequest) {
            hideLoading()
            DialogUtils.showError(this, event, 1, errorListener)
        }
    }
}

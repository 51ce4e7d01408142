/*
 * A Compose screen that asks for insurance quotes over the shared EventBus, shows the first quote
 * for direct debit and returns the checkout to its caller. onCreate shows loading and posts
 * quoteRequest. Each subscriber acts only on events whose request equals the one this screen
 * stored, so replies to other screens are ignored. The three state fields drive recomposition. A
 * successful checkout is put on the intent as the result, and then the activity finishes.
 */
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
import app.events.ContractListFailure
import app.events.ContractListLoad
import app.events.DirectDebitCheckoutEvent
import app.events.InsurerFormHolder
import app.events.NamedCount
import app.events.DirectDebitCheckoutFailure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.insurer.ui.DirectDebitLambda
import app.ui.form.FormValues
import br.com.dormerix.zonaazul.model.PreferredBank
import app.theme.AppTheme

class InsurerQuoteDirectDebitActivity : BaseComposeActivity(0) {

    /**
     * Compose state: assigning any of these values redraws the content built in setContent.
     */
    val formData = mutableStateOf(FormValues())
    val quotes = mutableStateOf<List<FormQuote>?>(null)
    val selectionState = mutableStateOf<PreferredBank?>(null)

    var quoteRequest: NamedCount? = null
    var checkoutRequest: InsurerFormHolder? = null

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A cancelled or failed pick keeps the previous bank, while an OK result without
                // the extra clears the selection to null.
                selectionState.value = result.data?.getParcelableExtra<PreferredBank>("PRE_CHECKOUT_BANK_EXTRA")
            }
        }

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
                quotes.value?.firstOrNull()?.let { quote ->
                    InsurerQuoteDirectDebit(
                        Modifier.padding(paddingValues),
                        formData.value,
                        quote,
                        // Validates the form and posts the answers with the chosen bank.
                        { DirectDebitLambda(this@InsurerQuoteDirectDebitActivity, 2).invoke() },
                        // Opens the bank search; its result fills selectionState.
                        { DirectDebitLambda(this@InsurerQuoteDirectDebitActivity, 3).invoke() },
                        selectionState
                    )
                }
                // Placed last in the content and driven by the inherited loadingState toggled
                // through showLoading and hideLoading.
                LoadingViewCompose(loadingState)
            }
        }

        // Loading is shown before the request is posted, and every matching handler below hides it
        // again.
        showLoading()

        // The request object is kept so the load and failure handlers can recognise their own
        // replies.
        quoteRequest = NamedCount(vehicle?.registrationPlate, preCheckoutId)
        EventBus.getDefault().post(quoteRequest)
    }

    @Subscribe
    fun onEvent(event: ContractListLoad) {
        if (event.request == quoteRequest) {
            hideLoading()
            // The unchecked cast stores items as they are; a null or empty list leaves no quote
            // drawn.
            @Suppress("UNCHECKED_CAST")
            quotes.value = event.items as List<FormQuote>?
        }
    }

    @Subscribe
    fun onEvent(event: ContractListFailure) {
        if (event.request == quoteRequest) {
            hideLoading()
            // quotes stays null on failure, so only the toolbar and the error dialog remain.
            DialogUtils.showError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: DirectDebitCheckoutEvent) {
        if (event.request == checkoutRequest) {
            hideLoading()
            // The checkout is attached to this activity's own launch intent, which is then handed
            // back as the result.
            intent.putExtra(
                "directDebitCheckout",
                event.checkout
            )
            setResult(RESULT_OK, intent)
            // The result is set before finish so the caller receives RESULT_OK with the checkout.
            finish()
            transitionFromLeft()
        }
    }

    @Subscribe
    fun onEvent(event: DirectDebitCheckoutFailure) {
        if (event.request == checkoutRequest) {
            hideLoading()
            // Loading ends but the activity stays open, so the user can try the checkout again.
            DialogUtils.showError(this, event, 1, tag)
        }
    }
}

/*
 * Runs a multi-step insurer quote form that may contain a credit-card step, and talks to the rest
 * of the app only by posting EventBus requests and handling the replies. onCreate posts a
 * ReservationCall, and the form is shown once a FormQuoteListEvent for that request arrives. When
 * the flow completes, a CREDIT_CARD field on the current quote leads to RSA-encrypting the card
 * data and posting a CardFlow. The CardTokenizedEvent reply then either advances to the next quote
 * or submits the answers. Submission posts a FormAnswersHolder, and its
 * InsurerPreCheckoutSubmittedEvent reply returns RESULT_OK and finishes the activity.
 */
package br.com.dormerix.zonaazul.activity.insurer

import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import app.events.AbstractErrorEvent
import app.events.AbstractIntEvent
import app.events.CardFlow
import app.events.CardTokenizedEvent
import app.events.CardTokenizeFailure
import app.events.InsurerPreCheckoutOptionsFailure
import app.events.FormAnswersHolder
import app.events.FormQuoteListEvent
import app.events.InsurerPreCheckoutSubmittedEvent
import app.events.ReservationCall
import app.events.SignupFailure
import app.insurer.ui.InsurerQuoteFormActivity
import app.insurer.views.FormNavHostController
import app.insurer.views.ProgressBarForm
import app.theme.AppTheme
import app.theme.AppColors
import app.ui3.LoadingViewCompose
import app.ui3.ProgressBar
import app.ui3.ToolBar

import br.com.dormerix.zonaazul.model.form.CardToken
import br.com.dormerix.zonaazul.model.form.CardTokenized
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore

class InsurerQuoteCreditCardActivity : InsurerQuoteFormActivity() {

    /**
     * The subscribers compare each reply's event.request with ==, and pendingRequest, tokenRequest
     * and formRequest are the stored values they compare against.
     */
    var pendingRequest: ReservationCall? = null
    var creditCardId: String? = null
    var cardToken: CardTokenized? = null
    var tokenRequest: CardFlow? = null
    var formRequest: FormAnswersHolder? = null
    /**
     * Set in onCreate from the PRE_CHECKOUT_TYPE_EXTRA extra, and null when that extra is missing
     * or not a known value.
     */
    var preCheckoutType: String? = null
    /**
     * Answers keyed by field id and handed to FormNavHostController as answersState; a new value
     * for the same id replaces the old one.
     */
    val formAnswers = mutableStateMapOf<String, String>()
    /** Set when every field of the step should show its validation at once. */
    val forceValidation = mutableStateOf(false)

    /** Keeps a field's answer; a zip code also looks its address up. */
    fun onFormFieldChange(fieldId: String, value: String, parentFieldId: String?) {
        formAnswers[fieldId] = value
        // The field type is looked up in formState by id, so an id with no matching field triggers
        // no zip lookup.
        if (formState.value.fields.firstOrNull { it.id == fieldId }?.fieldType == "ZIPCODE") {
            requestZipCodeLookup(value)
        }
    }

    /** The form reports its step (1-based) and step count; the step bar follows it. */
    fun onFormProgressChange(step: Int, count: Int) {
        // Converts the form's 1-based step to the 0-based index used by quotes?.get; for example,
        // step 3 of 5 gives quoteIndex 2 and quoteCount 5.
        quoteIndex.intValue = step - 1
        quoteCount.intValue = count
    }

    /**
     * The current quote's fields decide the branch. Without a CREDIT_CARD field the answers go
     * straight to submitForm; otherwise the card is tokenized first, and submission waits for
     * CardTokenizedEvent.
     */
    override fun onFlowCompleted() {
        val currentFormField =
            quotes?.get(quoteIndex.intValue)?.fields?.firstOrNull { it.type == "CREDIT_CARD" }

        if (currentFormField == null) {
            submitForm()
        } else {
            showLoading()
            // Only the first field of type CREDIT_CARD is read, so the card values come from
            // that field.
            val values = formState.value.fields.firstOrNull {
                it.fieldType == "CREDIT_CARD"
            }?.formValues()?.collectValues()

            values?.let {
                // "valid" holds the expiry as MMYY
                val valid = it["valid"]?.toString()
                // For example, valid "0527" gives number "5", with the leading zero removed, and
                // year "2027".
                val number = valid?.substring(0, 2)?.removePrefix("0")
                val year = "20" + valid?.substring(2)
                val token = CardToken(it["cardholderName"]?.toString(), it["cardNumber"]?.toString(), number, year)
                val user = SessionStore.currentUser()
                var encryptedCardToken: String? = null
                try {
                    // If encryption throws, no tokenize request is posted.
                    encryptedCardToken = AppUtils.rsaEncrypt(token.toString(), user?.publicKey)
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideLoading()
                    return@let
                }

                // Stored so that the CardTokenizedEvent handler can find this field again by id.
                creditCardId = currentFormField.id
                Log.i(
                    "FORM>>",
                    "postForm: TOKENIZER -> \nfirstOrNull?.id:${currentFormField.id}\ncreditCardId: ${creditCardId} \n keys: ${it.keys}"
                )
                tokenRequest = CardFlow(encryptedCardToken.orEmpty())
                // The loading view stays up until CardTokenizedEvent or CardTokenizeFailure
                // answers this request.
                EventBus.getDefault().post(tokenRequest)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preCheckoutType = when (intent?.getStringExtra("PRE_CHECKOUT_TYPE_EXTRA")) {
            "BRADESCO_CARD" -> "bradesco-card"
            "CREDIT_CARD" -> "credit-card"
            else -> null
        }

        setContent {
            Scaffold(
                modifier = Modifier.imePadding(),
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    Column {
                        ToolBar(
                            title = stringResource(R.string.payment_add_credit_navigation_title),
                            onBackClick = { onBackPressed() },
                            action = "HELP",
                            onActionClick = { openHelpCenter("INSURER", "INSURANCE") },
                        )
                        // The bar shows only once a step count is known. It uses the quote's own
                        // progress when one is set; otherwise it falls back to the index/count bar
                        // after the quotes are loaded.
                        if (quoteCount.intValue > 0) {
                            when (val progress = quotes?.get(quoteIndex.intValue)?.progress) {
                                null -> if (quotesLoaded.value) {
                                    ProgressBar(
                                        quoteIndex.intValue,
                                        quoteCount.intValue,
                                        AppColors.progressBarColor
                                    )
                                }

                                else -> ProgressBarForm(
                                    Modifier.fillMaxWidth(),
                                    progress
                                )
                            }
                        }
                    }
                },
                content = { paddingValues ->
                    if (quotesLoaded.value) {
                        FormNavHostController(
                            Modifier.padding(paddingValues),
                            quotes,
                            formState.value,
                            { _, _ -> onFlowCompleted() },
                            onAnswerUpdated = ::onFormFieldChange,
                            onFormProgressChange = ::onFormProgressChange,
                            answersState = formAnswers,
                            zipCodeError = zipCodeError,
                            forceValidation = forceValidation,
                        )
                    }

                    LoadingViewCompose(loadingState)
                }
            )
        }

        // The quote list is loaded after the content is set, so the screen shows the loading view
        // until FormQuoteListEvent answers this request.
        showLoading()
        pendingRequest = ReservationCall(
            preCheckoutType,
            vehicle?.registrationPlate,
            preCheckoutId
        )
        EventBus.getDefault().post(pendingRequest)
    }

    @Subscribe
    fun onEvent(event: FormQuoteListEvent) {
        // Only the reply to this activity's own ReservationCall fills the form.
        if (event.request == pendingRequest) {
            hideLoading()
            onReceiveList(event.items)
        }
    }

    fun submitForm() {
        // The answers from the whole form are merged with those of the first field whose own
        // answers are non-empty; for a duplicate key, += keeps that field's value.
        val values: MutableMap<String, Any> = formState.value.toAnswers().toMutableMap()
        val clientValues =
            formState.value.fields.firstOrNull { it.formValues()?.toAnswers()?.isNotEmpty() == true }?.formValues()?.toAnswers()
        clientValues?.let {
            values += it
        }
        val body = InsurerFormAnswersBody(
            vehicle?.registrationPlate,
            answers = values,
            precheckoutId = preCheckoutId
        )
        Log.i("FORM>>", "postForm: CREATE $body")
        formRequest = FormAnswersHolder(body, preCheckoutType)
        EventBus.getDefault().post(formRequest)
    }

    @Subscribe
    fun onEvent(event: InsurerPreCheckoutOptionsFailure) {
        // If the quote list fails to load, the error is shown and the form is never filled.
        if (event.request == pendingRequest) {
            hideLoading()
            handleError(event)
        }
    }

    @Subscribe
    fun onEvent(event: CardTokenizedEvent) {
        if (event.request == tokenRequest) {
            hideLoading()
            cardToken = event.card

            val fields =
                formState.value.fields.filter { it.id == creditCardId }
            // Only the first field whose id equals creditCardId receives the token, and nothing is
            // set when no field matches.
            if (fields.isNotEmpty() && cardToken != null) {
                fields.first().setCardTokenized(cardToken)
            }
            // With three quotes, index 1 gives 1 < 2, so the flow advances, while index 2 gives
            // false, so it submits. When quotes is null the size defaults to 1, so 0 < 0 is false
            // and it submits.
            val hasNext = quoteIndex.intValue >= 0 && quoteIndex.intValue < (quotes?.size ?: 1) - 1
            Log.i("FORM>>", "onEvent: $fields - hasNext: $hasNext")
            if (hasNext) {
                advanceToNextQuote()
            } else {
                submitForm()
            }
        }
    }

    @Subscribe
    fun onEvent(event: CardTokenizeFailure) {
        if (event.request == tokenRequest) {
            hideLoading()
            handleError(event)
        }
    }

    @Subscribe
    fun onEvent(event: InsurerPreCheckoutSubmittedEvent) {
        if (event.request == formRequest) {
            hideLoading()
            // The extras are added to the activity's own launch intent, which is then returned as
            // the result.
            intent.putExtra("paymentType", "INSURANCE_CREDIT_CARD")
            intent.putExtra("paymentMethod", event.method)
            intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckoutId)
            setResult(RESULT_OK, intent)
            // The activity is finished before finishFlow is called.
            finish()
            finishFlow()
        }
    }

    @Subscribe
    fun onEvent(event: AbstractIntEvent) {
        // Replies with no request only hide loading here; replies that carry a request are left to
        // the typed handlers above.
        if (event.request == null) {
            hideLoading()
        }
    }

    @Subscribe
    fun onEvent(event: AbstractErrorEvent) {
        // Errors with no request are shown here, because no request-matching handler would catch
        // them.
        if (event.request == null) {
            hideLoading()
            handleError(event)
        }
    }

    @Subscribe
    fun onEvent(event: SignupFailure) {
        // A SignupFailure is matched against formRequest, so it is handled only when it answers
        // this activity's answer submission.
        if (event.request == formRequest) {
            hideLoading()
            handleError(event)
        }
    }
}

package br.com.dormerix.zonaazul.activity.insurer

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.analytics.AnalyticsTracker
import app.events.PortoCardFormFailure
import app.events.FormSucceeded
import app.events.NewPortoCardFormHolder
import app.events.NewPortoCardHolder
import app.events.PaymentMethodConfirmed
import app.events.ChargeFailure
import app.insurer.ui.InsuranceQuotePortoCardMoreInfo
import app.sheet.InsuranceQuoteCallback
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import app.insurer.ui.BaseComposeActivity
import screens.InsuranceQuoteCreatePortoCard
import app.sheet.BottomSheetBase
import app.sheet.ConfirmationBottomSheet
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InsurerQuoteCreatePortoCardActivity : BaseComposeActivity(0) {

    val formState = mutableStateOf<FormPorto?>(null)

    var quoteRequest: NewPortoCardFormHolder? = null

    /** The card request posted by createQuote; its answer is matched against it. */
    var createRequest: NewPortoCardHolder? = null

    /** Whether the more-info page of the card offer is shown instead of the offer. */
    val termsState = mutableStateOf(false)

    lateinit var confirmationBottomSheet: ConfirmationBottomSheet

    /**
     * The launcher is registered as a property initializer because the Activity Result API needs
     * registration before the activity is started. An OK result from the payment screen closes
     * this form as well.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The card paid with goes back to the quote as the existing-card screen hands it here.
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK, it.data)
                finish()
            }
        }

    override fun onBackPressed() {
        // While the confirmation sheet is showing, Back only closes the sheet and keeps the
        // activity open.
        if (confirmationBottomSheet.isVisible) {
            confirmationBottomSheet.dismiss()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formState.value?.let {
            val screenName = AnalyticsTracker.screenName(PriceFormatter.normalize(it.title, false), R.string.screen_insurance_quote, this)
            AnalyticsTracker.getInstance(this).track(this, screenName, analyticsProperties)
        }

        setContent {
            Scaffold(
                topBar = {
                    Column {
                        ToolBar(
                            title = stringResource(id = R.string.insurer_quotation_porto_bank_navigation_title),
                            onBackClick = { onBackPressed() },
                            onActionClick = { openHelpCenter("INSURER", "INSURANCE") }
                        )
                    }
                },
                backgroundColor = AppTheme.colors.stateF,
                content = { paddings ->
                    if (termsState.value) {
                        InsuranceQuotePortoCardMoreInfo(
                            modifier = Modifier.padding(paddings),
                            detail = formState.value?.moreInfo?.detail,
                            function = { termsState.value = false }
                        )
                    } else InsuranceQuoteCreatePortoCard(
                        modifier = Modifier.padding(paddings),
                        formPorto = formState.value,
                        onTermsClick = { openTerms() },
                        onSubmit = {
                            showLoading()
                            createQuote()
                        }
                    )
                    LoadingViewCompose(loading = loadingState)
                }
            )
        }

        confirmationBottomSheet = ConfirmationBottomSheet(this).also {
            it.dismissEventListener = InsuranceQuoteCallback { _, _, _, _ ->
                // The sheet calls back only from its action button (closing it otherwise calls
                // nothing): the confirmed sheet continues to payment through the launcher, so its
                // OK result can finish this screen. The new card is paid with through the
                // existing-card screen, for the same pre-checkout.
                val intent = Intent(this@InsurerQuoteCreatePortoCardActivity, InsurerQuoteExistingPortoCardActivity::class.java)
                intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckoutId)
                intent.putExtra("REQUEST_CODE", 207)
                resultLauncher.launch(intent)
            }
        }

        // The vehicle must be loaded before this point, because the request reads its registration
        // plate.
        loadVehicleData()

        // The request is kept in a field so the event handlers can match responses against it with
        // ==.
        quoteRequest = NewPortoCardFormHolder(vehicle?.registrationPlate, preCheckoutId)
        EventBus.getDefault().post(quoteRequest)
    }

    // Only responses to this screen's own request are handled
    @Subscribe
    fun onEvent(event: FormSucceeded) {
        // A response is applied only if it answers this screen's request. Filling formState
        // recomposes the form with the received data.
        if (event.request == quoteRequest) {
            hideLoading()
            formState.value = event.form
        }
    }

    @Subscribe
    fun onEvent(event: PortoCardFormFailure) {
        // Loading is dismissed on failure too, so the spinner started by onSubmit never stays on
        // screen.
        if (event.request == quoteRequest) {
            hideLoading()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    /** The vehicle of the quote: the one passed with the intent, else the session's current one. */
    private fun loadVehicleData() {
        intent?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")?.let { vehicle = it }
    }

    /** Shows the more-info page of the card offer. */
    private fun openTerms() {
        AnalyticsTracker.from(this).logEvent("read_terms")
        termsState.value = true
    }

    /** Requests the new Porto card for this pre-checkout; the answer opens the confirmation sheet. */
    private fun createQuote() {
        createRequest = NewPortoCardHolder(
            InsurerFormAnswersBody(registrationPlate = vehicle?.registrationPlate, precheckoutId = preCheckoutId)
        )
        EventBus.getDefault().post(createRequest)
    }

    @Subscribe
    fun onEvent(event: PaymentMethodConfirmed) {
        if (event.request == createRequest) {
            hideLoading()
            confirmationBottomSheet.bindQuote(formState.value?.callToAction?.sheet, null, null, null, false)
        }
    }

    @Subscribe
    fun onEvent(event: ChargeFailure) {
        if (event.request == createRequest) {
            hideLoading()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }
}

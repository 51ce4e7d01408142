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
import events.FormFailed
import app.events.FormSucceeded
import events.FormPortoRequest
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

class InsurerQuoteCreatePortoCardActivity : BaseComposeActivity() {

    val formState = mutableStateOf<FormPorto?>(null)

    var quoteRequest: FormPortoRequest? = null

    lateinit var confirmationBottomSheet: ConfirmationBottomSheet

    /**
     * The launcher is registered as a property initializer because the Activity Result API needs
     * registration before the activity is started. An OK result from the payment screen closes
     * this form as well.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK)
                finish()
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
            AnalyticsTracker.getInstance(this).track(this, screenName, analyticsParams)
        }

        setContent {
            Scaffold(
                topBar = {
                    Column {
                        ToolBar(
                            title = stringResource(id = R.string.insurer_quotation_porto_bank_navigation_title),
                            onBackClick = { onBackPressed() },
                            onActionClick = { openSOS() }
                        )
                    }
                },
                backgroundColor = AppTheme.colors.stateF,
                content = { paddings ->
                    InsuranceQuoteCreatePortoCard(
                        modifier = Modifier.padding(paddings),
                        formPorto = formState.value,
                        onTermsClick = { openTerms() },
                        onSubmit = {
                            displayLoading()
                            createQuote()
                        }
                    )
                    LoadingViewCompose(loading = loadingState)
                }
            )
        }

        confirmationBottomSheet = ConfirmationBottomSheet(this).also {
            it.setDismissEventListener {
                // A confirmed sheet continues to payment through the launcher, so its OK result
                // can finish this screen. Any other result returns to the insurer quote home.
                if (it.getResult() == BottomSheetBase.RESULT_OK) {
                    // The new card is paid with through the existing-card screen, for the same pre-checkout.
                    val intent = Intent(this@InsurerQuoteCreatePortoCardActivity, InsurerQuoteExistingPortoCardActivity::class.java)
                    intent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckoutId)
                    resultLauncher.launch(intent)
                } else openInsurerQuoteHome(true)
            }
        }

        // The vehicle must be loaded before this point, because the request reads its registration
        // plate.
        loadVehicleData()

        // The request is kept in a field so the event handlers can match responses against it with
        // ==.
        quoteRequest = FormPortoRequest(vehicle?.registrationPlate, requestCount)
        EventBus.getDefault().post(quoteRequest)
    }

    // Only responses to this screen's own request are handled
    @Subscribe
    fun onEvent(event: FormSucceeded) {
        // A response is applied only if it answers this screen's request. Filling formState
        // recomposes the form with the received data.
        if (event.request == quoteRequest) {
            dismissLoading()
            formState.value = event.form
        }
    }

    @Subscribe
    fun onEvent(event: FormFailed) {
        // Loading is dismissed on failure too, so the spinner started by onSubmit never stays on
        // screen.
        if (event.name == quoteRequest) {
            dismissLoading()
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

}

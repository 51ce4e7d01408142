/*
 * Shows a monthly parking payment history that arrives asynchronously over EventBus. onCreate
 * builds the Compose screen and, when a credential extra is present, posts a PaymentRequest. The
 * two subscribers act only on replies whose request equals the one stored in request: they clear
 * the loading flag, then either publish the history into Compose state or pass the failure to
 * ValidationUtils. An invoice link is kept in invoiceUrl and opened externally only after the user
 * confirms in a bottom sheet.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.parking.access.ActivityBackPressedCallback
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.PaymentHistoryEvent
import app.events.PaymentRequest
import app.events.PaymentHistoryFailed as RequestError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import monthly.ConfirmationBottomSheet
import monthly.ParkingMonthlyPaymentHistory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.theme.AppColors
import app.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
class ParkingMonthlyPaymentHistoryActivity : BaseActivity() {

    /**
     * Last posted request. Replies are matched against it, so replacing it causes a late reply to
     * the previous request to be ignored.
     */
    var request: PaymentRequest? = null

    /**
     * Compose state read during composition. Writing it from onEvent recomposes the screen, and
     * while it is null no history content is drawn.
     */
    private val paymentHistory = mutableStateOf<PaymentHistory?>(null)

    /**
     * Shows the loading overlay. It is called before every posted request and paired with
     * onRequestFinished in the subscribers.
     */
    override fun onBeforeLogin() {
        loading.value = true
    }

    override fun onRequestFinished() {
        loading.value = false
    }

    val loading = mutableStateOf(false)

    /**
     * Both are assigned inside setContent during composition and are read only from UI callbacks,
     * which run after that assignment.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var coroutineScope: CoroutineScope

    /**
     * Stored when the history screen asks to open an invoice, and read when the user confirms in
     * the sheet.
     */
    var invoiceUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_pay_receipt, this)

        // May be null. In that case no initial request is posted, so no history is shown and only
        // the loading view is composed.
        val credential = intent.getStringExtra("credential")

        setContent {
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true,
            )

            coroutineScope = rememberCoroutineScope()

            AppTheme {

                ScreenWithModalBottomSheet(
                    modalBottomSheetState,
                    Color.Transparent,
                    topBar = {
                        ToolBar(
                            stringResource(R.string.zul_parking_monthly_payment_history),
                            onBackClick = { finish() }
                        )
                    },
                    sheetContent = {
                        // Asks before leaving the app to download the invoice on an external site
                        ConfirmationBottomSheet(
                            "Voc\u00ea est\u00e1 saindo de nossa plataforma",
                            "Para baixar a nota fiscal, vamos te redirecionar a outro site. Concorda em continuar?",
                            { coroutineScope.launch { modalBottomSheetState.hide() } },
                            {
                                // Confirm action hides the sheet and opens the stored URL with
                                // ACTION_VIEW. A null invoiceUrl only closes the sheet.
                                coroutineScope.launch { modalBottomSheetState.hide() }
                                invoiceUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                            }
                        )
                    }
                ) {

                    val value = paymentHistory.value
                    if (value != null) {
                        // Choosing another billing period posts a new request with the chosen
                        // value as timestamp and replaces request, so only that reply is accepted.
                        ParkingMonthlyPaymentHistory(
                            paymentHistory = value,
                            onNextBillingClick = { action ->
                                onBeforeLogin()

                                request =
                                    PaymentRequest(id = credential.orEmpty(), timestamp = action)

                                EventBus.getDefault().post(request)
                            },
                            openModalSheet = { _, url ->
                                invoiceUrl = url
                                coroutineScope.launch { modalBottomSheetState.show() }
                            }
                        )
                    }

                    // Composed after the content so that it draws on top, and driven by the
                    // loading state.
                    LoadingViewCompose(loading, AppColors.loadingBackground)
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 11))

        credential?.let {
            onBeforeLogin()

            request = PaymentRequest(id = it, timestamp = null)

            EventBus.getDefault().post(request)
        }
    }

    @Subscribe
    fun onEvent(event: PaymentHistoryEvent) {
        // Replies carrying any other request are ignored and leave the loading overlay as it is.
        if (event.request == this.request) {
            onRequestFinished()

            this.paymentHistory.value = event.paymentHistory
        }
    }

    override fun onResume() {
        super.onResume()
        // The tag computed in onCreate is reported on every resume.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: RequestError) {
        if (event.request == this.request) {
            onRequestFinished()

            // A matching failure clears the overlay before the error is handed on together with
            // the screen tag.
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}

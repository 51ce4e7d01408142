/*
 * Runs the screen for cancelling a monthly parking contract. It fetches the cancellation reasons
 * and lets the user choose one through a list and modal bottom sheets, then sends the
 * cancellation. Requests go out and replies come back over the default EventBus. Each handler acts
 * only on replies whose request equals the object this screen last posted, so older replies are
 * ignored. Compose state fields hold the loaded options, the active sheet and the current choice,
 * so an event handler that writes one of them updates the UI.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.CancellationStatusFailed as CancellationErrorEvent
import app.events.CancellationHolder
import app.events.CancellationReasonsRequest
import app.events.ItemsLoadFailed as CancellationOptionsErrorEvent
import app.events.ItemsLoaded as CancellationOptionsEvent
import app.events.CancellationStatusEvent
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason as CancellationOption
import app.parking.access.ActivityBackPressedCallback
import parking.monthly.ui.CancellationOptions
import parking.monthly.ui.ComplementBottomSheet
import parking.monthly.ui.ConfirmCancellationBottomSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import kotlinx.coroutines.CoroutineScope

class ParkingMonthlyCancellationActivity : BaseActivity() {

    /**
     * Read from the intent in onCreate. It is parsed to a Long only when the user cancels.
     */
    private var credentialId: String? = null
    /**
     * Shared with LoadingViewCompose. onBeforeLogin sets it to true and each matched reply sets it
     * back to false.
     */
    private val isLoading = mutableStateOf(false)

    // Event Bus Controll
    private var subscriber: CancellationReasonsRequest? = null
    /**
     * The last cancellation posted. Each tap on cancel replaces it, so the status and error
     * handlers react only to replies for the newest request.
     */
    private var activeRequest: CancellationHolder? = null

    // Estados para gerenciar o fluxo e os dados
    private val cancellationOptions = mutableStateOf<List<CancellationOption?>?>(null)
    /**
     * Known values are "ADD_COMPLEMENT" and "CONFIRM_CANCELLATION". Any other value renders an
     * empty sheet.
     */
    val currentSheet = mutableStateOf("ADD_COMPLEMENT") // Controla o Bottom Sheet ativo
    /**
     * Holds the complement text of the chosen option, or "" when that option has none.
     */
    private val selectedOption = mutableStateOf("")
    private val selectedCancellationOption = mutableStateOf<CancellationOption?>(null)

    /**
     * Assigned inside setContent, so reading it before onCreate has run throws an
     * UninitializedPropertyAccessException.
     */
    @OptIn(ExperimentalMaterialApi::class)
    lateinit var modalBottomSheetState: ModalBottomSheetState

    lateinit var scope: CoroutineScope

    /**
     * Posts a new reasons request whether connected is true or false. Because subscriber now
     * points to the new object, replies to any earlier request no longer match.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        subscriber = CancellationReasonsRequest()
        EventBus.getDefault().post(subscriber)
    }

    override fun onBeforeLogin() {
        isLoading.value = true
    }

    override fun onRequestFinished() {
        isLoading.value = false
    }

    /**
     * Ignores replies for any request other than the current one. The item list is cast without a
     * check to the option type the screen renders.
     */
    @Subscribe
    fun onEvent(event: CancellationOptionsEvent) {
        if (event.request == subscriber) {
            onRequestFinished()
            @Suppress("UNCHECKED_CAST")
            cancellationOptions.value = event.items as List<CancellationOption?>?
        }
    }

    /**
     * A failed load clears the loading overlay and passes the error to ValidationUtils with this
     * screen's tag.
     */
    @Subscribe
    fun onEvent(event: CancellationOptionsErrorEvent) {
        if (event.request == subscriber) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, credentialId stays null and the cancel request uses -1L.
        credentialId = intent.getStringExtra("credentialId")
        intent.getStringExtra("expirationDate")

        setContent {
            // Starts hidden, and skipHalfExpanded makes the sheet open straight to full height.
            @OptIn(ExperimentalMaterialApi::class)
            modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            scope = rememberCoroutineScope()

            AppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    // With gestures disabled, the user cannot drag the sheet away. It changes only
                    // through state.
                    ScreenWithModalBottomSheet(
                        modalBottomSheetState,
                        sheetGesturesEnabled = false,
                        topBar = {
                            ToolBar(
                                title = stringResource(R.string.zul_parking_monthly_cancellation_contract),
                                onBackClick = { onBackPressed() }
                            )
                        },
                        sheetContent = {
                            when (currentSheet.value) {
                                "ADD_COMPLEMENT" -> {
                                    // Choosing a complement stores it and moves to the
                                    // confirmation sheet.
                                    ComplementBottomSheet(
                                        onOptionSelected = { option ->
                                            selectedOption.value = option
                                            currentSheet.value = "CONFIRM_CANCELLATION"
                                        }
                                    )
                                }
                                "CONFIRM_CANCELLATION" -> {
                                    // The texts are fixed Portuguese literals rather than string
                                    // resources.
                                    ConfirmCancellationBottomSheet(
                                        title = "Confirmar cancelamento",
                                        buttonText = "Deslize para confirmar",
                                        firstText = "Se cancelar seu plano hoje, o acesso à garagem estará disponível até o final do mês já pago.",
                                        secondText = "Deseja prosseguir com o cancelamento?",
                                        onConfirm = {
                                        }
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                    ) {
                        // Nothing is drawn until options have loaded, so a null list shows an
                        // empty screen.
                        cancellationOptions.value?.let { options ->
                            CancellationOptions(
                                modifier = Modifier.fillMaxSize(),
                                options = options,
                                onOptionSelected = { item: CancellationOption? ->
                                    selectedCancellationOption.value = item
                                    selectedOption.value = item!!.complement ?: ""
                                    currentSheet.value = "CONFIRM_CANCELLATION"
                                },
                                onCancel = {
                                    activeRequest = CancellationHolder(credentialId?.toLongOrNull() ?: -1L, selectedCancellationOption.value)
                                    EventBus.getDefault().post(activeRequest)
                                }
                            )
                        }
                    }

                    // Placed last in the Box so the loading overlay draws above the sheet and the
                    // list.
                    LoadingViewCompose(isLoading, backgroundColor = AppColors.loadingBackground)
                }
            }
        }

        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 3))

        // Triggers the first load of reasons once the content and the back handler are set up.
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: CancellationStatusEvent) {
        // A matched status reply opens the success screen and passes the returned status as the
        // "cancellationStatus" extra.
        if (event.request == activeRequest) {
            onRequestFinished()
            val i = Intent(this, ParkingMonthlyCancellationSuccessActivity::class.java)
            i.putExtra("cancellationStatus", event.status)
            startActivity(i)
            transitionFromRight()
        }
    }


    @Subscribe
    fun onEvent(event: CancellationErrorEvent) {
        // A failed cancellation clears the loading overlay and leaves the user on this screen with
        // the error handled by ValidationUtils.
        if (event.request == activeRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}

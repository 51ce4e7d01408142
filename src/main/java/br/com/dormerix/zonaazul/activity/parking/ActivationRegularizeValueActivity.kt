/*
 * Runs an activation or regularization request for the vehicle kept in SessionStore and shows its
 * progress on a Compose screen inside a bottom sheet. onCreate resets the shared
 * ActivationUiState, VehicleState and LoadingState objects, reads the intent flags, builds the UI
 * and may send the request at once. sendActivationRequest posts an ActivationRequest on the
 * EventBus and keeps it, so the two @Subscribe handlers react only to events carrying that same
 * request. A finished regularization keeps this screen and shows the logo, any other
 * regularization result opens ActivationRegularizeActivity, and errors end loading and navigate to
 * a message.
 */
package br.com.dormerix.zonaazul.activity.parking

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Surface
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.g0
import androidx.hilt.navigation.compose.hiltViewModel
import api.ActivationResponse
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.utils.ErrorHandler
import bundle.BundleFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.ActivationErrorEvent
import events.ActivationRequest
import app.events.RegularizationEvent
import navigation.NavigationHelper
import session.SessionStore
import state.ActivationUiState
import state.LoadingState
import state.VehicleState

internal class ActivationRegularizeValueActivity : BaseActivity() {

    /**
     * Taken from the intent; decides whether an automatic request needs an act code, which loading
     * text onResume shows, and is passed to the screen as automaticConsultEnabled.
     */
    private var supportsActCode = false

    private var autoRequest = false

    /**
     * Holds the last request posted; both event handlers compare incoming events to it with ==, so
     * results for other requests are ignored.
     */
    private var activationRequest: ActivationRequest? = null

    /**
     * Compose state, so changing it recomposes the logo visibility; set true only for a finished
     * regularization and reset on error and in onDestroy.
     */
    private val isFinished = mutableStateOf(false)

    val resultLauncher = registerForActivityResult(g0(3)) {

    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These state holders are shared objects that outlive the activity, so leftover message,
        // vehicle or loading values from an earlier screen are cleared before the UI reads them.
        ActivationUiState.message.value = ""
        VehicleState.vehicle.value = SessionStore.getVehicle(this)
        LoadingState.loading.value = false

        supportsActCode = intent.getBooleanExtra("supportsActCode", false)
        ActivationUiState.noResult.value = intent.getBooleanExtra("noResult", false)
        autoRequest = intent.getBooleanExtra("autoRequest", false)
        val actCode = intent.getStringExtra("actCode")

        this.setContent {
            ZaInsurerTheme {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    ModalBottomSheetLayout(
                        sheetContent = {
                            BottomSheet {
                                finishAfterTransition()
                                NavigationHelper.navigatorFor(this@ActivationRegularizeValueActivity).navigate(SDeeplink.INSURER_LINK)
                            }

                        },
                        modifier = Modifier,
                        sheetState = ActivationUiState.bottomSheetState,
                        sheetShape = ActivationUiState.sheetShape,
                        sheetBackgroundColor = if(ActivationUiState.isFailed() || ActivationUiState.noResult.value) Color(0xFF00B4E0)
                        else if(ActivationUiState.isLoading) Color(0xFFFFA349)
                        else Color.White,
                    ) {

                        // The logo is shown when any of the four flags is set, including the
                        // finished case, which also sets noResult.
                        val conditions = ActivationUiState.noResult.value ||
                                ActivationUiState.isFailed() ||
                                ActivationUiState.isLoading ||
                                isFinished.value

                        Column(
                            modifier = Modifier.fillMaxSize()

                        ) {

                            AnimatedVisibility(
                                modifier = Modifier.padding(top = 84.dp),
                                visible = conditions
                            ) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        modifier = Modifier.size(160.dp),
                                        contentDescription = "",
                                        painter = painterResource(R.drawable.ic_new_logo_header)
                                    )
                                }
                            }


                            // hiltViewModel gives back the same instance while its owner lives,
                            // but the also block runs on every recomposition, so initViewModel is
                            // called again each time with the same actCode.
                            ActivationRegularizeValueScreen(
                                automaticConsultEnabled = supportsActCode,
                                receivedActCode = !actCode.isNullOrEmpty(),
                                viewModel = hiltViewModel<ActivationRegularizeValueViewModel>().also {
                                    it.initViewModel(actCode)
                                }
                            )

                        }

                    }
                }

            }
        }
        // A request goes out only with autoRequest set and either act codes unsupported or a
        // non-empty actCode; for example supportsActCode true with actCode "" sends nothing, while
        // supportsActCode false with a null actCode sends a request whose act is null.
        if (autoRequest) {
            if (!supportsActCode || (!actCode.isNullOrEmpty())) {
                sendActivationRequest(actCode)
            }
        }
    }

    /**
     * Marks loading before posting, so a resume during the call shows the progress dialog, then
     * logs two navigation steps: "act_continue_button" whenever actCode is non-null, even when
     * empty, otherwise "consult_act_button", then always "consult_debts".
     */
    private fun sendActivationRequest(actCode: String?) {
        LoadingState.loading.value = true
        val app = application as App
        // The token is the literal "GOOGLEPAY" only when the app state reports a payment method;
        // otherwise the request carries null.
        val paymentToken = if (app.appState.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
        // Stored before posting so that a result delivered during the post can already be matched
        // against it.
        activationRequest = ActivationRequest(
            client_token = null,
            act = actCode, registration_plate = VehicleState.vehicle.value?.registrationPlate,
            paymentToken,
            transaction = null
        )
        EventBus.getDefault().post(activationRequest)

        NavigationHelper.navigatorFor(this)
            .navigate(if(actCode!=null) "act_continue_button" else "consult_act_button")
        NavigationHelper.navigatorFor(this).navigate("consult_debts")
    }

    /**
     * While the dialog is visible, back only hides it and keeps the activity; otherwise the
     * default handling runs, followed by afterBackPressed.
     */
    override fun onBackPressed() {
        if (ActivationUiState.dialogVisible.value) {
            ActivationUiState.dialogVisible.value = false
            return
        }
        super.onBackPressed()
        afterBackPressed()
    }

    override fun onDestroy() {
        isFinished.value = false
        // noResult lives in the shared ActivationUiState, so it is cleared here instead of being
        // left for the next reader.
        ActivationUiState.noResult.value = false
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: RegularizationEvent) {
        val regularization = event.regularization
        if (event.request == activationRequest) {
            // Both statuses must match; a REGULARIZED result whose order is in another status, or
            // a null regularization, goes on to the hand-off below.
            if(regularization?.status == "REGULARIZED" && regularization?.order?.status == "FINISHED") {
                LoadingState.loading.value = false
                isFinished.value = true
                ActivationUiState.noResult.value = true
                return
            }

            // Any other result is passed to ActivationRegularizeActivity together with the
            // pending-payment flag, and this activity finishes so back does not come here.
            val regularizationActivity = Intent(this, ActivationRegularizeActivity::class.java)
            regularizationActivity.putExtra("regularization", regularization)
            regularizationActivity.putExtra("hasPendingPayment", event.hasPendingPayment)
            startActivity(regularizationActivity)
            afterStartActivity()
            finishAfterTransition()
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog is rebuilt on each resume while a request is loading, with its message chosen
        // by whether act codes are supported.
        dialog?.dismiss()
        if (LoadingState.loading.value) {
            dialog = NavigationHelper.dialog(null, if(supportsActCode) R.string.progress_dialog_regularization_message else R.string.activation_regularization_loading, this)
            NavigationHelper.navigatorFor(this).showDialog(this, dialog)
        }

    }
    @Subscribe
    fun onEvent(event: ActivationErrorEvent) {
        val response: ActivationResponse? = event.response
        if (event.request == activationRequest) {
            isFinished.value = false
            // Only an HTTP 404 counts as no result; a null response or any other code, for example
            // 500, leaves noResult false and goes to ErrorHandler.
            ActivationUiState.noResult.value = (response != null && response.rawResponse.code() == 404)
            LoadingState.loading.value = false

            if (!ActivationUiState.noResult.value) {
                ErrorHandler.handle(this, event, 1, dialog)
            }

            // This navigation runs for every matched error, the 404 case included.
            val b = BundleFactory.create("msg", "erro no ACT")
            NavigationHelper.navigatorFor(this).navigateWithBundle(b, "regularization_message")
        }
    }

}

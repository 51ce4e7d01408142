/*
 * Shows the receipt for a fueling order passed in the launching intent, drawn with Compose from
 * the view model's checkout state. On create, the activity reads the session id and order, sets
 * the Compose content, asks the view model to load the receipt for the order id, wires both
 * odometer sheets and shows a timed success message. The Scaffold collects uiState and draws the
 * receipt only on success, with a loading overlay driven by the shared loading flag. saveMileage
 * passes the odometer values to the view model under the stored session id.
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import br.com.dormerix.zonaazul.model.Order
import br.com.jalravo.bhz.R
import callbacks.TagCancelCallback
import content.setComposeContent
import app.analytics2.DialogFactory
import app.flows.CheckoutState
import app.flows.FuelViewModel
import app.insurer.assistance.ActivityViewModelFactory
import fuelui.FuelingReceiptScreen
import kotlinx.coroutines.launch
import listeners.OdometerListener
import app.util.messages.AlertDialogHelper
import app.sheet.OdometerBottomSheet
import app.sheet.OdometerBannerSheet
import app.state.LoadingState
import app.state.SuccessState
import app.ui2.BaseActivity
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar

class FuelingReceiptActivity : BaseActivity() {
    /**
     * Built lazily through the factory on first access, so the Compose content or the loader call
     * creates it.
     */
    val viewModel: FuelViewModel by viewModels { ActivityViewModelFactory(this, 22) }
    private var sessionId: Long? = null
    private val loading = mutableStateOf(false)

    private var confirmationView: OdometerBottomSheet? = null
    private var selectedOption: OdometerBannerSheet? = null
    var order: Order? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra yields 0L rather than null, so sessionId is never null after onCreate,
        // even when no session was passed.
        sessionId = intent.getLongExtra("sessionId", 0L)
        // API 33 and up use the typed overload, and older releases use the untyped one. Both give
        // null when the extra is absent, and the loader then receives a null id.
        order =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getParcelableExtra("order", Order::class.java)
            else
                intent.getParcelableExtra("order")

        setComposeContent(this) {
            renderScaffold(
                this
            )
        }

        // Runs after the content is set; the Scaffold picks up the result when uiState changes
        // status.
        viewModel.fuelingReceiptLoader(order?.id)

        selectedOption = OdometerBannerSheet(this)
        selectedOption?.listener = OdometerListener(this, 13)

        confirmationView = OdometerBottomSheet(this)
        confirmationView!!.listener = TagCancelCallback(this)

        // Collection restarts each time the activity reaches STARTED and stops below it; the
        // collected values are not used here.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { }
            }
        }

        // Tied to this activity's lifecycle, so the callback is removed on destroy; back simply
        // finishes the screen.
        this.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        DialogFactory.createOverlayView(this, null).showTimedMessage(
            null,
            getString(R.string.fuel_shellbox_payment_approved_confirmation_message),
            300L,
            "SUCCESS"
        )
    }

    /** Saves the odometer reading confirmed on the odometer sheet on this receipt's session. */
    fun saveMileage(values: HashMap<String, Any>) {
        viewModel.saveMileage(sessionId, values)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Composable
    private fun renderToolbar(activity: FuelingReceiptActivity) {
        ToolBar(
            title = stringResource(R.string.receipts_title),
            navigationIcon = "CLOSE",
            onBackClick = remember(activity) { { activity.finish() } }
        )
    }

    @Composable
    private fun renderScaffold(activity: FuelingReceiptActivity) {
        val state = activity.viewModel.uiState.collectAsState()
        Scaffold(
            backgroundColor = Color.Transparent,
            topBar = { renderToolbar(activity) },
            content = {
                renderBody(state, activity, it)
            }
        )
    }

    @Composable
    private fun renderBody(
        state: State<CheckoutState>,
        activity: FuelingReceiptActivity,
        paddingValues: PaddingValues
    ) {
        // The receipt is drawn only for SuccessState; every other status shows just the loading
        // view.
        if (state.value.status is SuccessState) {
            FuelingReceiptScreen(
                modifier = Modifier.padding(paddingValues),
                receipt = state.value.receipt,
                onItemClick = remember(activity) {
                    { }
                }
            )
        }

        // Written during composition, so each status change sets the flag that LoadingViewCompose
        // reads; it is true only for LoadingState.
        activity.loading.value = state.value.status is LoadingState
        LoadingViewCompose(
            loading = activity.loading
        )

    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

}

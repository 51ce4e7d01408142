package br.com.dormerix.zonaazul.activity.booking

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.fragment.app.g1_2
import app.analytics.AnalyticsTracker
import app.dispatch2.DispatchManager
import app.events.BookedTicketConfirmed
import app.events.BookedUpdateVehiclePlateEvent
import app.events.IdParamsHolder
import app.events.RequestError
import app.theme.AppTheme
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import org.greenrobot.eventbus.Subscribe
import booking.ui.BookingBaseActivity
import booking.ui.VehicleListSelect
import br.com.dormerix.zonaazul.utils.NavigationHelper
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import session.SessionManager2 as SessionManager
import session.SessionVehicle

class BookingEditVehicleRegistrationPlateActivity : BookingBaseActivity(0) {
    var currentBooking: IdParamsHolder? = null
    var bookedId: Long? = null
    val vehicleList: MutableState<List<SessionVehicle>?> = mutableStateOf(null)
    val vehicleResultLauncher =
        registerForActivityResult(g1_2(4)) {
            // A vehicle may have been added, so reload the list
            vehicleList.value = SessionManager.getVehicles(null)
        }

    /**
     * Runs the close hook after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onScreenClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsContext =
            AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_edit_registration_plate, this)
        AnalyticsTracker.getInstance(this).trackScreen(this, analyticsContext)

        vehicleList.value = SessionManager.getVehicles(null)
        // With no extra the id is -1; that value is passed on unchanged to the new-vehicle screen
        // and the update event.
        bookedId = intent.getLongExtra("BOOKED_ID_EXTRA", -1L)
        // Preselects the vehicle whose plate the caller passed, so the list opens with the current
        // choice marked.
        selectedVehicle = SessionManager.findVehicleByPlate(intent.getStringExtra("VEHICLE_PLATE_EXTRA"))
        setContent {
            RegistrationPlateContent()
        }
    }

    @Composable
    private fun RegistrationPlateContent() {
        Scaffold(
            topBar = {
                ToolBar("Selecione o veículo", onBackClick = { onBackPressed() })
            },
            content = {
                VehicleListSelect(
                    modifier = Modifier.padding(it),
                    vehicles = vehicleList.value,
                    onNewVehicleClick = this@BookingEditVehicleRegistrationPlateActivity::RegistrationPlateAction,
                    onItemClick = this@BookingEditVehicleRegistrationPlateActivity::ClickHandler,
                    selectedVehicle = selectedVehicle
                )

                LoadingViewCompose(loading = loading)
            },
            backgroundColor = AppTheme.colors.background
        )
    }

    private fun RegistrationPlateAction() {
        vehicleResultLauncher.launch(
            NavigationHelper.getNewVehicleIntent(
                this,
                mapOf("BOOKED_ID_EXTRA" to bookedId)
            )
        )
    }

    private fun ClickHandler(vehicle: SessionVehicle) {
        selectedVehicle = vehicle
        // A fresh holder per tap tags this request; the event handlers match replies against it,
        // so a later tap supersedes an earlier one.
        currentBooking = IdParamsHolder()
        // Stays on until a matching confirmation or error arrives.
        loading.value = true
        DispatchManager.dispatch(
            BookedUpdateVehiclePlateEvent(
                bookedId,
                selectedVehicle?.plate,
                currentBooking
            )
        )
    }

    @Subscribe
    fun onEvent(event: BookedTicketConfirmed) {
        // Only the reply whose params is the very holder created for the last vehicle tap is
        // handled, so confirmations meant for other requests are ignored.
        if (event.request == currentBooking) {
            loading.value = false
            // The confirmed ticket travels back to the caller in the activity's own intent under
            // the key "ticket".
            intent.putExtra("ticket", event.ticket)
            setResult(RESULT_OK, intent)
            finish()
            onScreenClosed()
        }
    }

    @Subscribe
    fun onEvent(requestError: RequestError) {
        // Errors for other requests are ignored; only a failure of the latest plate update stops
        // the spinner and is shown.
        if (requestError.params == currentBooking) {
            loading.value = false
            ValidationUtils.showRequestError(this, requestError, 1, analyticsContext)
        }
    }
}

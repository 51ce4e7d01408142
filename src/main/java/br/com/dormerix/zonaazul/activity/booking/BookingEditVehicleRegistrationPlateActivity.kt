/*
 * Lets the user pick another vehicle for an existing booking and asks, over the event bus, for the
 * booking's plate to be changed to it. onCreate reads the vehicle list from SessionStore and takes
 * the booking id and current plate from the intent, then shows them in a Compose list. A tap posts
 * an IdParamsHolder and turns on loading. The two subscribers drop replies to other requests: a
 * confirmation finishes with the ticket as the result, and a failure is handed to ValidationUtils.
 * The add button opens vehicle registration, and the list is reloaded on return.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsTracker
import app.events.BookedTicketConfirmed
import app.events.IdParamsHolder
import app.events.BookingUpdateFailure
import app.theme.AppTheme
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import org.greenrobot.eventbus.Subscribe
import booking.ui.BookingBaseActivity
import booking.ui.VehicleListSelect
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import session.SessionStore
import org.greenrobot.eventbus.EventBus

/**
 * screenName and loadingState are not declared here, so they come from BookingBaseActivity.
 */
class BookingEditVehicleRegistrationPlateActivity : BookingBaseActivity(0) {
    /**
     * Stays null until the first tap.
     */
    var currentBooking: IdParamsHolder? = null
    var bookedId: Long? = null
    /**
     * Kept as Compose state so that reassigning it after registration recomposes the list; null is
     * shown as an empty list.
     */
    val vehicleList: MutableState<List<Vehicle>?> = mutableStateOf(null)
    /** The vehicle marked in the list: first the one of the caller's plate, then the last one tapped. */
    var selectedVehicle: Vehicle? = null
    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires; the result code is ignored.
     */
    val vehicleResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A vehicle may have been added, so reload the list
            vehicleList.value = SessionStore.getVehicles(null)
        }

    /**
     * No result is set here, so the caller receives the default RESULT_CANCELED.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        applyCloseTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName =
            AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_edit_registration_plate, this)
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)

        vehicleList.value = SessionStore.getVehicles(null)
        // Defaults to -1 when the extra is absent, and that value is still forwarded in requests.
        bookedId = intent.getLongExtra("BOOKED_ID_EXTRA", -1L)
        selectedVehicle = SessionStore.findVehicleByPlate(intent.getStringExtra("VEHICLE_PLATE_EXTRA"))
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
                    vehicles = vehicleList.value ?: emptyList(),
                    onEdit = this@BookingEditVehicleRegistrationPlateActivity::RegistrationPlateAction,
                    onNext = this@BookingEditVehicleRegistrationPlateActivity::ClickHandler,
                    preSelectedVehicle = selectedVehicle
                )

                LoadingViewCompose(loading = loadingState)
            },
            backgroundColor = AppTheme.colors.background
        )
    }

    private fun RegistrationPlateAction() {
        // Request code 205 tells the registration screen where its result goes
        vehicleResultLauncher.launch(
            Intent(this, VehicleRegisterActivity::class.java)
                .putExtra("REQUEST_CODE", 205)
                .putExtra("BOOKED_ID_EXTRA", bookedId)
        )
        // Called after launch so the transition applies to the registration screen being opened.
        transitionFromTop()
    }

    private fun ClickHandler(vehicle: Vehicle) {
        selectedVehicle = vehicle
        // A fresh holder per tap tags this request; the event handlers match replies against it,
        // so a later tap supersedes an earlier one.
        // The booking is patched with the new plate only (TripEventHandler sends it)
        currentBooking = IdParamsHolder(bookedId, hashMapOf("registrationPlate" to selectedVehicle?.registrationPlate))
        // Loading stays on until a reply matching currentBooking arrives.
        loadingState.value = true
        EventBus.getDefault().post(currentBooking)
    }

    @Subscribe
    fun onEvent(event: BookedTicketConfirmed) {
        if (event.request == currentBooking) {
            loadingState.value = false
            // Reuses the launching intent as result data, so the caller gets its own extras back
            // plus the ticket.
            intent.putExtra("ticket", event.ticket)
            setResult(RESULT_OK, intent)
            finish()
            applyCloseTransition()
        }
    }

    @Subscribe
    fun onEvent(requestError: BookingUpdateFailure) {
        if (requestError.request == currentBooking) {
            loadingState.value = false
            // Loading is cleared first and the screen stays open, so the user can pick again.
            ValidationUtils.handleError(this, requestError, 1, screenName)
        }
    }
}

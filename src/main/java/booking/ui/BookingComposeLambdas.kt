package booking.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R

/**
 * Fixed pieces of the booking vehicle screen: its toolbar, the preview body and the edit button's
 * icon.
 */
object BookingComposeLambdas {

    /** The screen's toolbar; in the preview back and help do nothing. */
    val topBar: @Composable () -> Unit = {
        ToolBar(
            title = stringResource(R.string.booking_vehicle_select_title),
            onBackClick = remember { {} },
            onActionClick = remember { {} },
        )
    }

    /** Preview body: the vehicle list with two sample vehicles, the first one preselected. */
    val scaffoldContent: @Composable (PaddingValues) -> Unit = { padding ->
        val vehicles = listOf(
            Vehicle(id = 1L, registrationPlate = "ABC1D23", brand = "VOLKSWAGEN", model = "GOL"),
            Vehicle(id = 2L, registrationPlate = "XYZ9K87", brand = "FIAT", model = "UNO"),
        )
        VehicleListSelect(
            modifier = Modifier.padding(padding),
            vehicles = vehicles,
            preSelectedVehicle = vehicles[0],
        )
    }

    /** Icon of the floating button that opens the vehicle edit. */
    val fabIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_pencil_edit),
            contentDescription = null,
            tint = Color.White,
        )
    }
}

package qa

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder

/**
 * State of the parking access dashboard: the balance per vehicle type, the balance the user is
 * looking at and the order still waiting for payment. The screen fills it from the dashboard
 * reply; the vehicle type chosen survives a refresh.
 */
class ParkingAccessCallbacks : ViewModel() {
    val balances: MutableState<List<ParkingAccessBalance>?> = mutableStateOf(null)
    val selectedBalance: MutableState<ParkingAccessBalance?> = mutableStateOf(null)
    val selectedVehicleType: MutableState<String?> = mutableStateOf(null)
    val pendingOrder: MutableState<ParkingAccessOrder?> = mutableStateOf(null)

    /** The chosen vehicle type, as the checkout route reads it */
    val vehicleType: MutableState<String?> get() = selectedVehicleType

    /** A null balance clears the choice, so the next dashboard reply selects the first one. */
    fun selectBalance(balance: ParkingAccessBalance?) {
        selectedBalance.value = balance
        selectedVehicleType.value = balance?.vehicleType
    }
}

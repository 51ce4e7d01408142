/*
 * ViewModel holding the parking access balance and vehicle type in state flows, plus Compose
 * states for the quantity and vehicle type. updateBalance writes only the Compose states and
 * leaves both flows untouched.
 */
package app.parking

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance

class ParkingAccessCallbacks(
    state: SavedStateHandle
) : ViewModel() {

    val balanceMutable: MutableStateFlow<ParkingAccessBalance?> = MutableStateFlow(null)
    val vehicleTypeMutable: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * balance and vehicleTypeFlow are the same MutableStateFlow objects as the backing fields, so
     * callers can write to them too.
     */
    val balance: MutableStateFlow<ParkingAccessBalance?> = balanceMutable
    val vehicleTypeFlow: MutableStateFlow<String?> = vehicleTypeMutable

    val quantityState: MutableIntState =
        mutableIntStateOf(0)
    val vehicleTypeState: MutableState<String?> =
        mutableStateOf(null as String?)

    fun updateBalance(balance: ParkingAccessBalance?) {
        // A null balance gives a quantity of 0 and a null vehicle type.
        quantityState.intValue = balance?.quantity ?: 0
        vehicleTypeState.value = balance?.vehicleType
    }
}

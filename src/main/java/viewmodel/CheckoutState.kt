package viewmodel

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the parking access checkout: the vehicle types on offer, the chosen type and quantity,
 * the last pre-checkout and the order it carries. The screen fills it from its request replies;
 * a change of type or quantity is handed to [onSelectionChanged] so the screen can ask for a new
 * pre-checkout.
 */
class CheckoutState : ViewModel() {
    /** Balances built from the vehicle types of the last pre-checkout */
    val balances = MutableStateFlow<List<ParkingAccessBalance>?>(null)
    val vehicleTypes: StateFlow<List<ParkingAccessBalance>?> = balances.asStateFlow()

    val preCheckout = MutableStateFlow<ParkingAccessPreCheckout?>(null)

    val order = MutableStateFlow<ParkingAccessOrder?>(null)
    val currentOrder: StateFlow<ParkingAccessOrder?> = order.asStateFlow()

    val vehicleType: MutableState<String?> = mutableStateOf(null)
    val quantity: MutableIntState = mutableIntStateOf(1)

    /** Set to true to close the screen */
    val finishEvent = MutableLiveData<Boolean>()

    /** Receives the new quantity and vehicle type whenever the user changes either */
    var onSelectionChanged: ((ParkingAccessBalance) -> Any?)? = null

    fun selectVehicleType(balance: ParkingAccessBalance) {
        // Tapping the type already chosen asks for nothing new.
        if (balance.vehicleType == vehicleType.value) return
        vehicleType.value = balance.vehicleType
        onSelectionChanged?.invoke(ParkingAccessBalance(quantity.intValue, balance.vehicleType))
    }

    /**
     * The context is the screen hosting the checkout; the change is passed on only when the
     * quantity actually differs.
     */
    fun updateQuantity(context: Context, value: Int) {
        if (value == quantity.intValue) return
        quantity.intValue = value
        onSelectionChanged?.invoke(ParkingAccessBalance(value, vehicleType.value))
    }
}

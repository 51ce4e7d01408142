package app.flows

import app.status.LoadState
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import locationstate.Loading
import locationstate.LocationStatus

/**
 * What the fueling screens show, held by [FuelViewModel]: the request [status] (null before any
 * request), the code screen's step and location status, and the data loaded so far.
 */
data class CheckoutState(
    val status: LoadState? = null,
    val fuelingStatus: FuelingStatus = FuelingStatus.Code,
    val locationStatus: LocationStatus = Loading,
    val session: FuelSession? = null,
    val order: Order? = null,
    val receipt: FuelingReceipt? = null,
    val home: FuelingHome? = null,
    val stations: List<SubmenuDashboard> = emptyList(),
)

package jd

import br.com.dormerix.zonaazul.activity.EstaparPayVehicleValetActivity

/**
 * Close action of the valet screen's toolbar: stops the order polling and leaves the screen.
 */
class VehicleStateInitializer(
    private val activity: EstaparPayVehicleValetActivity,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        activity.stopPolling()
        activity.finish()
        activity.applyCloseTransition()
    }
}

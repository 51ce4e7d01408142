package events

import base.BaseEvent
import br.com.dormerix.zonaazul.model.Vehicle
import failure.BaseFailure
import retrofit2.Response

/**
 * Asks for the vehicle with [plate] to be looked up; [vehicle] holds what the user already gave
 * (renavam, state). The reply, a [VehicleLookupSuccess] or a [VehicleLookupError], carries this
 * object as its request so a screen can match it by identity.
 */
class VehicleLookupRequest(@JvmField val plate: String?, @JvmField val vehicle: Vehicle?)

/** The vehicle found for the [VehicleLookupRequest] in [request]. */
class VehicleLookupSuccess(request: VehicleLookupRequest?, @JvmField val vehicle: Vehicle?) : BaseEvent(request, 6)

/** A failed [VehicleLookupRequest]: the HTTP [response] or the [throwable] it ended with. */
class VehicleLookupError(request: VehicleLookupRequest?, response: Response<*>?, throwable: Throwable?) :
    BaseFailure(request, response, throwable)

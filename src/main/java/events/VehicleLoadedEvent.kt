package events

import br.com.dormerix.zonaazul.model.Vehicle

/**
 * The vehicle returned for a [VehicleRequestEvent]; [requestId] is that request.
 */
class VehicleLoadedEvent(@JvmField val requestId: Any?, @JvmField val vehicle: Vehicle?)

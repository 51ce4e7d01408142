package events

/**
 * Asks for the vehicle [vehicleId] to be loaded again; the reply, a [VehicleLoadedEvent] or an
 * VehicleLoadFailure, carries this object so a screen can match it by identity.
 */
class VehicleRequestEvent(@JvmField val vehicleId: Long?)

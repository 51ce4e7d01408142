package events

/**
 * Confirms the pending ad of vehicle [vehicleId]; the reply, a ConfirmAckEvent or a
 * VehicleAdPublishFailure, carries this object as its request.
 */
class PendingEvent(@JvmField val vehicleId: Long?)

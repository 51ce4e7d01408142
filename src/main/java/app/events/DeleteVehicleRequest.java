package app.events;

/**
 * Asks for vehicle [vehicleId] to be removed from the user's account; answered with a DrainEvent
 * on success or a VehicleDeleteFailure.
 */
public final class DeleteVehicleRequest {
    public final long vehicleId;

    public DeleteVehicleRequest(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}

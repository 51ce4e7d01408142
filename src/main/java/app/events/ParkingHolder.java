package app.events;

/**
 * Request to delete a fuel-control entry (FuelingApi.deleteFuelControl); action names the
 * operation ("delete"). Answered through ResponseCallback4 kind 22 with an OpenEvent or a
 * ParkingFailure.
 */
public final class ParkingHolder {
    public final Long id;
    public final String action;

    public ParkingHolder(Long id, String action) {
        this.id = id;
        this.action = action;
    }
}

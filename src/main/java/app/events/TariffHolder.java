package app.events;

/**
 * Request for the sub types of the given fuel types (comma separated), posted by
 * FuelControlSubTypeActivity; the reply is a NotificationsEvent or an FuelSubtypesFailure carrying this
 * request.
 */
public final class TariffHolder {
    public final String fuelType;

    public TariffHolder(String fuelType) {
        this.fuelType = fuelType;
    }
}

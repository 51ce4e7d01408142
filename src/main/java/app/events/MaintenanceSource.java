package app.events;

/**
 * Request for one maintenance item of a vehicle; MaintenanceCallbackHolder sends the plate and item
 * id to MaintenanceApi.getMaintenanceItem and ResultCallback kind 28 answers with the item or a
 * MaintenanceItemFailure carrying this request.
 */
public final class MaintenanceSource {
    public final String plate;
    public final Long itemId;

    public MaintenanceSource(String plate, Long itemId) {
        this.plate = plate;
        this.itemId = itemId;
    }
}

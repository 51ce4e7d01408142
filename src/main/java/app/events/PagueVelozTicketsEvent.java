package app.events;

/**
 * Request for the traffic tickets of a vehicle, posted by VehicleFinesActivity with the plate,
 * RENAVAM, owner's document and state; VehicleTaxEventHandler builds the tickets body for the PAGUEVELOZ
 * partner and ResponseCallback2 (its last kind) answers with a VehicleDebitsEvent or a
 * VehicleDebitsFailure carrying this request.
 */
public final class PagueVelozTicketsEvent {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public PagueVelozTicketsEvent(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}

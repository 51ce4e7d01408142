package app.events;

/**
 * Request for the orders of a vehicle (OrderEventHandler, ApiCallback kind 28); abstract, so only
 * a subclass can be posted.
 */
public abstract class ResultMarker {
    public Long vehicleId;
}

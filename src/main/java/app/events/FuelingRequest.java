package app.events;

/**
 * Request for one fuel-control entry by id (FuelingApi.getFueling); FuelingEventHandler answers it
 * through ApiCallback3 kind 3 with a FuelingEvent or a FuelingRequestFailure.
 */
public final class FuelingRequest {
    public final Long id;

    public FuelingRequest(Long id) {
        this.id = id;
    }
}

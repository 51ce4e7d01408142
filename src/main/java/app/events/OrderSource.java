package app.events;

/**
 * Request for one fueling order by id; the fueling handler sends it to FuelingApi.getFuelingOrder
 * and ResponseCallback4 kind 26 answers with an FuelingOrderLoadedEvent or an FuelingOrderLoadFailure carrying
 * this request.
 */
public final class OrderSource {
    public final Long value;

    public OrderSource(Long value) {
        this.value = value;
    }
}

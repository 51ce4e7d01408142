package app.events;

/**
 * Request to cancel a fueling order by id (FuelingApi.cancelFuelingOrder); answered through
 * ResponseCallback4 kind 27 with a RefreshEvent or a FuelingOrderCancelFailure.
 */
public final class RenewalHolder {
    public final Long id;

    public RenewalHolder(Long id) {
        this.id = id;
    }
}

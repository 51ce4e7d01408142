package app.events;

/**
 * Request to cancel one fine appeal payment order by id; RequestEventHandler2 sends it to FineAppealApi.cancelFineAppealOrder and ResponseCallback4 kind 20 answers with the result or an FineAppealOrderCancelFailure carrying this request.
 */
public final class VehicleHolder2 {
    public final Long value;

    public VehicleHolder2(Long value) {
        this.value = value;
    }
}

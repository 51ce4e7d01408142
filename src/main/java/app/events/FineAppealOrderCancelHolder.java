package app.events;

/**
 * Request to cancel one fine appeal payment order by id; FineAppealEventHandler sends it to FineAppealApi.cancelFineAppealOrder and ResponseCallback4 kind 20 answers with the result or an FineAppealOrderCancelFailure carrying this request.
 */
public final class FineAppealOrderCancelHolder {
    public final Long value;

    public FineAppealOrderCancelHolder(Long value) {
        this.value = value;
    }
}

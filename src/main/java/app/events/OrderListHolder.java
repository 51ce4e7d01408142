package app.events;

/**
 * Request for one fine appeal payment order by id, posted by FineAppealDocumentActivity; FineAppealEventHandler sends it to FineAppealApi.getFineAppealOrder and ResponseCallback4 kind 19 answers with an FineAppealOrderLoadedEvent or an OrderListFailure carrying this request.
 */
public final class OrderListHolder {
    public final Long value;

    public OrderListHolder(Long value) {
        this.value = value;
    }
}

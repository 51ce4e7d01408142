package app.events;

/**
 * Request to delete one fine appeal item by id; FineAppealEventHandler sends it to FineAppealApi.deleteFineAppealItem and ResponseCallback4 kind 15 answers with the result or a FineAppealPdfFailure carrying this request.
 */
public final class FineAppealPdfHolder {
    public final Long value;

    public FineAppealPdfHolder(Long value) {
        this.value = value;
    }
}

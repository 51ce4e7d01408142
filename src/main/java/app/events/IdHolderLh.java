package app.events;

/**
 * Request to delete one monthly parking order by id; EventRequestHandler sends it to
 * MonthlyParkingApi.deleteMonthlyParkingOrder and ApiCallback kind 15 answers with an IdHolderLhDone
 * or an IdHolderLhFailed carrying this request.
 */
public final class IdHolderLh {
    public final Long id;

    public IdHolderLh(Long id) {
        this.id = id;
    }
}

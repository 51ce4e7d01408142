package app.events;

/**
 * Request to delete one monthly parking order by id; EventRequestHandler sends it to
 * MonthlyParkingApi.deleteMonthlyParkingOrder and ApiCallback kind 15 answers with an IdHolderLhDone
 * or an IdHolderLhFailed carrying this request.
 */
public final class DeleteMonthlyParkingOrderRequest {
    public final Long id;

    public DeleteMonthlyParkingOrderRequest(Long id) {
        this.id = id;
    }
}

package app.events;

/**
 * Request to send the receipts of one month by e-mail: receipt type, year, month (1-12) and
 * address. HistoryEventHandler answers it through ApiCallback3 kind 9 with a sticky MonthlyReceiptsSentEvent
 * or ProfileFailure.
 */
public final class ParkingLookupRequest {
    public final String first;
    public final Integer second;
    public final Integer third;
    public final String fourth;

    public ParkingLookupRequest(String type, Integer year, Integer month, String email) {
        this.first = type;
        this.second = year;
        this.third = month;
        this.fourth = email;
    }
}

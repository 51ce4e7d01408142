package app.events;

/**
 * Request to send the receipt of one history entry by e-mail: entry id, receipt type and address.
 * HistoryEventHandler answers it through ApiCallback3 kind 8 with a sticky ResetEvent or
 * InsurerFailure.
 */
public final class HistoryLookupRequest {
    public final Long first;
    public final String second;
    public final String third;

    public HistoryLookupRequest(Long id, String type, String email) {
        this.first = id;
        this.second = type;
        this.third = email;
    }
}

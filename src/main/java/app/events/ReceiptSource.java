package app.events;

/**
 * Request for the receipt of one history entry: type and id of the entry, then the zoom, width,
 * height and scale of the static map drawn on it. HistoryEventHandler answers it through
 * ApiCallback3 kind 7 with a ReceiptEvent or a ReceiptFailure.
 */
public final class ReceiptSource {
    public final String first;
    public final Long second;
    public final Integer third;
    public final Integer fourth;
    public final Integer fifth;
    public final Integer sixth;

    public ReceiptSource(String type, Long id, Integer zoom, Integer width, Integer height, Integer scale) {
        this.first = type;
        this.second = id;
        this.third = zoom;
        this.fourth = width;
        this.fifth = height;
        this.sixth = scale;
    }
}

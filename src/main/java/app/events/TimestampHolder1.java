package app.events;

/**
 * Holds a primitive long timestamp, so it can never be null.
 */
public final class TimestampHolder1 {
    public final long timestamp;
    public TimestampHolder1(long timestamp) {
        this.timestamp = timestamp;
    }
}

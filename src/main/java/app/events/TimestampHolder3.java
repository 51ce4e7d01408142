package app.events;

/**
 * Holds a primitive long timestamp, so it can never be null.
 */
public final class TimestampHolder3 {
    public final long timestamp;
    public TimestampHolder3(long timestamp) {
        this.timestamp = timestamp;
    }
}

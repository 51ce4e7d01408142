/*
 * Immutable wrapper around a primitive long timestamp, so it cannot be null.
 */
package app.events;

public final class TimestampHolder2 {
    public final long timestamp;
    public TimestampHolder2(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Request holding a single primitive long timestamp, which can never be null.
 */
package app.events;

public final class ActivationLoadHolder {
    public final long timestamp;
    public ActivationLoadHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}

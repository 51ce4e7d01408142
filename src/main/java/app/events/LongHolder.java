/*
 * Immutable wrapper for one Long, stored in the chargeId field.
 */
package app.events;

public final class LongHolder {
    public final Long chargeId;

    public LongHolder(Long l) {
        this.chargeId = l;
    }
}

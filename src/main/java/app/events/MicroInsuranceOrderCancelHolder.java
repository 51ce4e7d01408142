/*
 * Immutable holder of a primitive long, so the value is never null.
 */
package app.events;

public final class MicroInsuranceOrderCancelHolder {
    public final long value;

    public MicroInsuranceOrderCancelHolder(long value) {
        this.value = value;
    }
}

/*
 * Holds one primitive long, set once in the constructor and final.
 */
package app.events;

public final class ChargebackOrderCancelHolder {
    public final long value;

    public ChargebackOrderCancelHolder(long value) {
        this.value = value;
    }
}

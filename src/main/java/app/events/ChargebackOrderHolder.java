/*
 * Holds one boxed Long, final and possibly null, set in the constructor.
 */
package app.events;

public final class ChargebackOrderHolder {
    public final Long value;
    public ChargebackOrderHolder(Long value) {
        this.value = value;
    }
}

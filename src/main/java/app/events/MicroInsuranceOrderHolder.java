/*
 * Immutable holder of one boxed Long value, which may be null.
 */
package app.events;

public final class MicroInsuranceOrderHolder {
    public final Long value;
    public MicroInsuranceOrderHolder(Long value) {
        this.value = value;
    }
}

/*
 * Immutable holder of one boxed Long value, which may be null.
 */
package app.events;

public final class ParkingAccessOrderStatusHolder {
    public final Long value;

    public ParkingAccessOrderStatusHolder(Long value) {
        this.value = value;
    }
}

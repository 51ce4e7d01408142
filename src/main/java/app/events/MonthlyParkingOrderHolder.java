/*
 * Source request of MonthlyOrderLoaded; it holds one boxed Long that may be null.
 */
package app.events;

public final class MonthlyParkingOrderHolder {
    public final Long value;
    public MonthlyParkingOrderHolder(Long value) {
        this.value = value;
    }
}

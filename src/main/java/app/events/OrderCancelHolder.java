/*
 * Immutable holder of one boxed Long value, which may be null.
 */
package app.events;

public final class OrderCancelHolder {
    public final Long value;
    public OrderCancelHolder(Long value) {
        this.value = value;
    }
}

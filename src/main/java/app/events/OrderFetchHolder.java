/*
 * Source request of OrderHolderEvent; its boxed Long value may be null.
 */
package app.events;

public final class OrderFetchHolder {
    public final Long value;
    public OrderFetchHolder(Long value) {
        this.value = value;
    }
}

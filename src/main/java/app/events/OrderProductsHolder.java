/*
 * Immutable holder of a single String, stored as given, possibly null.
 */
package app.events;

public final class OrderProductsHolder {
    public final String text;
    public OrderProductsHolder(String text) {
        this.text = text;
    }
}

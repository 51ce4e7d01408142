/*
 * Immutable pair of Strings, first and second, stored as passed without checks.
 */
package app.events;

public final class OrderProductsRequest {
    
    public final String first;
    public final String second;
    
    public OrderProductsRequest(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
}

/*
 * Immutable holder of one boxed Long id, which may be null.
 */
package app.events;

public final class OrderIdHolder {
    
    public final Long id;
    
    public OrderIdHolder(Long id) {
        this.id = id;
    }
    
}

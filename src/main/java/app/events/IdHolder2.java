package app.events;

/**
 * Immutable boxed id, which may be null; OrderEventHandler turns it into getOrder.
 */
public final class IdHolder2 {
    
    public final Long id;
    
    public IdHolder2(Long id) {
        this.id = id;
    }
    
}

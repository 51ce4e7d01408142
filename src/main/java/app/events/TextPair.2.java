package app.events;

/**
 * Two immutable strings; OrderEventHandler subscribes to this type.
 */
public final class TextPair {
    
    public final String first;
    public final String second;
    
    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
}

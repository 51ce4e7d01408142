package app.events;

/**
 * Two immutable strings; OrderEventHandler subscribes to this type.
 */
public final class TextPairK {
    
    public final String first;
    public final String second;
    
    public TextPairK(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
}

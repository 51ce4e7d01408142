package app.events;

/**
 * Two immutable strings, passed to handlers as a single event.
 */
public final class TextPair2 {
    
    public final String first;
    public final String second;
    
    public TextPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
    
}

/*
 * Holds a String and a boxed Long, either of which may be null.
 */
package app.events;

public final class StringLongPair {
    
    public final String first;
    public final Long second;
    
    public StringLongPair(String first, Long second) {
        this.first = first;
        this.second = second;
    }
    
}

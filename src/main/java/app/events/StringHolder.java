/*
 * Immutable holder for one string, set once in the constructor.
 */
package app.events;

public final class StringHolder {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}

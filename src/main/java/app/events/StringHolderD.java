/*
 * Holds one string in a final field that the constructor sets.
 */
package app.events;

public final class StringHolderD {
    public final String value;

    public StringHolderD(String value) {
        this.value = value;
    }
}

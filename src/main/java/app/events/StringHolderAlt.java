/*
 * Same shape as StringHolder: one final string set at construction.
 */
package app.events;

public final class StringHolderAlt {
    public final String value;

    public StringHolderAlt(String value) {
        this.value = value;
    }
}

package app.events;

/**
 * Immutable holder for one string, which may be null.
 */
public final class StringHolderB {
    public final String value;

    public StringHolderB(String value) {
        this.value = value;
    }
}

package app.events;

/**
 * Immutable holder for one string, which may be null.
 */
public final class StringHolderE {
    public final String value;

    public StringHolderE(String value) {
        this.value = value;
    }
}

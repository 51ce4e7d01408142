package app.events;

/**
 * Immutable holder for one string, used here as a dashboard key.
 */
public final class StringHolderC {
    public final String value;

    public StringHolderC(String value) {
        this.value = value;
    }
}

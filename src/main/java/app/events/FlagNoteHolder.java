/*
 * Immutable pairing of a string name with a boxed Boolean flag that may be null.
 */
package app.events;

public final class FlagNoteHolder {
    public final String name;
    public final Boolean enabled;

    public FlagNoteHolder(String name, Boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}

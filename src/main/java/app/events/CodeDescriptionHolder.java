/*
 * Immutable pair of a code string and a description string, both set in the constructor.
 */
package app.events;

public final class CodeDescriptionHolder {
    public final String code;
    public final String description;
    public CodeDescriptionHolder(String code, String description) {
        this.code = code;
        this.description = description;
    }
}

/*
 * Immutable holder for a single string code, which may be null.
 */
package app.events;

public final class CodeHolder {
    public final String code;

    public CodeHolder(String code) {
        this.code = code;
    }
}

/*
 * Immutable pair of a string code and a Long record id.
 */
package app.events;

public final class CodeAndId {
    public final String code;
    public final Long recordId;

    public CodeAndId(String str, Long l) {
        this.code = str;
        this.recordId = l;
    }
}

/*
 * Same shape as IdAndStringHolder: a nullable Long id plus a string, both final.
 */
package app.events;

public final class IdAndStringHolderAlt {
    public final Long id;
    public final String text;

    public IdAndStringHolderAlt(Long id, String text) {
        this.id = id;
        this.text = text;
    }
}

/*
 * Same shape as IdNamePair: a Long id and a String, both final.
 */
package app.events;

public final class IdTextPair {

    public final Long id;
    public final String name;

    public IdTextPair(Long id, String name) {
        this.id = id;
        this.name = name;
    }
}

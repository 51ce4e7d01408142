/*
 * Holds a name, then an id, the reverse field order of IdNamePair; both are final.
 */
package app.events;

public final class NameIdPair {

    public final String name;
    public final Long id;

    public NameIdPair(String name, Long id) {
        this.name = name;
        this.id = id;
    }
}

/*
 * Pairs a nullable Long id with a name, both fixed at construction.
 */
package app.events;

public final class IdNamePair {

    public final Long id;
    public final String name;

    public IdNamePair(Long id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * Immutable pair of a name string and a boxed Integer count.
 */
package app.events;

public final class NameCountPair {
    public final String name;
    public final Integer count;
    public NameCountPair(String name, Integer count) {
        this.name = name;
        this.count = count;
    }
}

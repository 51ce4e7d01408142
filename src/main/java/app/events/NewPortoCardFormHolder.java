/*
 * Immutable pair of a name and a boxed Integer count, either of which may be null.
 */
package app.events;

public final class NewPortoCardFormHolder {
    public final String name;
    public final Integer count;
    public NewPortoCardFormHolder(String name, Integer count) {
        this.name = name;
        this.count = count;
    }
}

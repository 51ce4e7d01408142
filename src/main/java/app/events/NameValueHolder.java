/*
 * Immutable pair of a name string and a boxed Long value.
 */
package app.events;

public final class NameValueHolder {
    public final String name;
    public final Long value;
    public NameValueHolder(String name, Long value) {
        this.name = name;
        this.value = value;
    }
}

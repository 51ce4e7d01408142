/*
 * Immutable pair of a string key and a nullable boxed Long value.
 */
package app.events;

public final class KeyValueHolder {
    public final String key;
    public final Long value;

    public KeyValueHolder(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}

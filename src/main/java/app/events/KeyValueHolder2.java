/*
 * Immutable pair of a string key and a string value, either nullable.
 */
package app.events;

public final class KeyValueHolder2 {
    public final String key;
    public final String value;

    public KeyValueHolder2(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

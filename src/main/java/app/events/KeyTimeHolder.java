/*
 * Immutable pair of a string key and a boxed Long time.
 */
package app.events;

public final class KeyTimeHolder {
    public final String key;
    public final Long time;
    public KeyTimeHolder(String key, Long time) {
        this.key = key;
        this.time = time;
    }
}

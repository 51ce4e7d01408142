/*
 * Key and value strings, both final; the constructor takes the key first.
 */
package app.events;

public final class StringPairHolder {
    public final String key;
    public final String value;

    public StringPairHolder(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

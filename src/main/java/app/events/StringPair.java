/*
 * Immutable key and value strings; the constructor order is key, then value.
 */
package app.events;

public final class StringPair {
  public final String key;

  public final String value;

  public StringPair(String k, String v) {
    this.key = k;
    this.value = v;
  }
}

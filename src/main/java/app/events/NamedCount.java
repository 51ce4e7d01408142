/*
 * Immutable name and Integer count; the constructor takes the name first.
 */
package app.events;

public final class NamedCount {
  public final Integer count;

  public final String name;

  public NamedCount(String n, Integer c) {
    this.name = n;
    this.count = c;
  }
}

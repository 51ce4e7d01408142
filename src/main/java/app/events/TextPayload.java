/*
 * Holds a single String value, fixed once the constructor has run.
 */
package app.events;

public final class TextPayload {
  public final String value;

  public TextPayload(String value) {
    this.value = value;
  }
}

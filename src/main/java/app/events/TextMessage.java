/*
 * Wraps one String in a final field set by the constructor.
 */
package app.events;

public final class TextMessage {
  public final String value;

  public TextMessage(String value) {
    this.value = value;
  }
}

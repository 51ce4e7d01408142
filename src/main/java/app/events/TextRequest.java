/*
 * Wraps a single String in a final field, assigned by the constructor.
 */
package app.events;

public final class TextRequest {
  public final String value;

  public TextRequest(String value) {
    this.value = value;
  }
}

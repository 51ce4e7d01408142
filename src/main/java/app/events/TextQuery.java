/*
 * Carries one final String, set at construction and never reassigned.
 */
package app.events;

public final class TextQuery {
  public final String value;

  public TextQuery(String value) {
    this.value = value;
  }
}

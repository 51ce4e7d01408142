/*
 * Mutable label and text strings with no constructor; both start null.
 */
package app.events;

public final class TextPair {
  public String label;
  public String text;
}

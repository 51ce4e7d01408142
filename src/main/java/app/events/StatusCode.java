/*
 * Immutable wrapper for a primitive int code, which cannot be null.
 */
package app.events;

public final class StatusCode {
  public final int code;

  public StatusCode(int i) {
    this.code = i;
  }
}

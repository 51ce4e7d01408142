/*
 * Three result cases, each storing a fixed int, with RESULT_NOT_SET holding 0.
 */
package messages;

public enum ResultCase {
  ERROR(4),
  RESPONSE(5),
  RESULT_NOT_SET(0);

  private final int value;
  private ResultCase(int value) { this.value = value; }
}

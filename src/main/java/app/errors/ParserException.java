/*
 * A checked exception with no fields, message or added behavior.
 */
package app.errors;

public final class ParserException extends Exception {
}

/*
 * Pairs a boxed Integer code with a message; because the code is boxed, it may be null.
 */
package app.events;

public final class IntegerStringPair {
    public final Integer code;
    public final String message;

    public IntegerStringPair(Integer code, String message) {
        this.code = code;
        this.message = message;
    }
}

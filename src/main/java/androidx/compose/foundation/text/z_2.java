package androidx.compose.foundation.text;

/**
 * Shared string joins that the app's code calls in place of writing the concatenation itself:
 * each puts the given prefix in front of the value.
 */
public final class z_2 {

    private z_2() {
    }

    /** The prefix followed by the value's text ("null" for a null value), as for error messages. */
    public static String n(Object value, String prefix) {
        return prefix + value;
    }

    /** The prefix followed by the text, such as a mask before a card's last digits. */
    public static String o(String prefix, String text) {
        return prefix + text;
    }
}

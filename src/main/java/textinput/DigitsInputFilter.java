package textinput;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only the characters given, as typed or pasted; any other character of the new text
 * is dropped and the rest is kept.
 */
public final class DigitsInputFilter implements InputFilter {
    public final char[] accepted;

    public DigitsInputFilter(char[] accepted) {
        this.accepted = accepted;
    }

    private boolean isAccepted(char c) {
        for (char a : this.accepted) {
            if (a == c) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAccepted(c)) {
                if (kept != null) {
                    kept.append(c);
                }
            } else if (kept == null) {
                kept = new StringBuilder(end - start);
                kept.append(source, start, i);
            }
        }
        // null keeps the new text as it is
        return kept == null ? null : kept.toString();
    }
}

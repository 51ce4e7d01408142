package bookingcommon;

import android.os.Bundle;

/**
 * Small helpers behind the analytics calls: one-parameter event bundles, plus the short string
 * joins that the same callers use.
 */
public final class AnalyticsBundles {
    private AnalyticsBundles() {
    }

    /** A bundle holding the one string parameter key = value. */
    public static Bundle create(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }

    /** Same as {@link #create(String, String)}. */
    public static Bundle of(String key, String value) {
        return create(key, value);
    }

    /** Same as {@link #create(String, String)}. */
    public static Bundle bundleOf(String key, String value) {
        return create(key, value);
    }

    /** Same as {@link #create(String, String)}. */
    public static Bundle singleString(String key, String value) {
        return create(key, value);
    }

    /** The prefix followed by the number, e.g. concat(3, "") is "3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Same as {@link #concat(int, String)}. */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** The text from start, without its last count characters. */
    public static String trimEnd(int count, int start, String text) {
        return text.substring(start, text.length() - count);
    }
}

/*
 * Formats an ARGB int as an rgba string, with alpha scaled to 0..1 at three places and Locale.US
 * for a dot decimal; 0x80FF0000 gives rgba(255,0,0,0.502), since 128/255 ≈ 0.502.
 */
package app.support;

import android.graphics.Color;

import app.util.Util;

import java.util.Locale;

public abstract class ColorFormat {
    public static String toRgbaString(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        double alpha = Color.alpha(color) / 255.0;
        // Read but not used.
        String value = Util.value;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, alpha);
    }
}

/*
 * Returns SystemClock.uptimeMillis cast to int, which stops during deep sleep, refreshed on the
 * first call and every 7781469 calls.
 */
package atd.bb;

import android.os.SystemClock;

public class ScreenCustomization {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int uptimeSample() {
        if ((callCount++ % 7781469) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.uptimeMillis();
        return cachedValue;
    }
}

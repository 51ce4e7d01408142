/*
 * Returns uptime in milliseconds excluding deep sleep, cast to int; only a call seeing callCount
 * divisible by 8896655 refreshes it.
 */
package atd.bb;

import android.os.SystemClock;

public class CompletionEvent {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int uptimeSample() {
        if ((callCount++ % 8896655) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.uptimeMillis();
        return cachedValue;
    }
}

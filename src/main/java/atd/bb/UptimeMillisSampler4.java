/*
 * Returns a cached SystemClock.uptimeMillis() value cast to int, re-read on the first call and on
 * every 5680998th call after it.
 */
package atd.bb;

import android.os.SystemClock;

public class UptimeMillisSampler4 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 5680998) == 0) {
            cachedValue = (int) SystemClock.uptimeMillis();
        }
        return cachedValue;
    }
}

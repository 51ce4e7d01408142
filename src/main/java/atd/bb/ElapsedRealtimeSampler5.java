/*
 * Returns a cached SystemClock.elapsedRealtime() value cast to int, re-read on the first call and
 * on every 5392178th call after it.
 */
package atd.bb;

import android.os.SystemClock;

public class ElapsedRealtimeSampler5 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 5392178) == 0) {
            cachedValue = (int) SystemClock.elapsedRealtime();
        }
        return cachedValue;
    }
}

/*
 * Returns elapsed realtime since boot as int, including deep sleep, refreshed on the first call
 * and every 6793937 calls after.
 */
package atd.bb;

import android.os.SystemClock;

public class InitializeResult {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int elapsedRealtimeSample() {
        if ((callCount++ % 6793937) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.elapsedRealtime();
        return cachedValue;
    }
}

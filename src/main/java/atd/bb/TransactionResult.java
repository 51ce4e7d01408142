/*
 * Returns elapsedRealtime as int, counting deep sleep, re-read once every 5448585 calls; the cast
 * wraps after about 24.8 days.
 */
package atd.bb;

import android.os.SystemClock;

public class TransactionResult {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int elapsedRealtimeSample() {
        if ((callCount++ % 5448585) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.elapsedRealtime();
        return cachedValue;
    }
}

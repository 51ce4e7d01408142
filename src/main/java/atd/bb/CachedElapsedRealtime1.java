package atd.bb;

import android.os.SystemClock;

/**
 * Caches SystemClock.elapsedRealtime(), truncated to int.
 */
public class CachedElapsedRealtime1 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7933205 calls; other calls return the cached value.
     *
     * @return elapsed realtime in milliseconds as int
     */
    public static int elapsedRealtime() {
        if ((callCount++ % 7933205) != 0) {
            return cachedValue;
        }
        // The cast keeps the low 32 bits, so values above 2147483647 milliseconds (about 24.8
        // days) come back wrapped, possibly negative.
        return (cachedValue = (int) SystemClock.elapsedRealtime());
    }
}

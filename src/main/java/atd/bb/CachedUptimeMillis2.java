package atd.bb;

import android.os.SystemClock;

/**
 * Caches SystemClock.uptimeMillis(), truncated to int.
 */
public class CachedUptimeMillis2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7717466 calls; other calls return the cached value.
     *
     * @return uptime in milliseconds as int
     */
    public static int uptimeMillis() {
        // Post-increment tests the old count, so the first call sees 0 and reads the clock; calls
        // 1 to 7717465 return the cached value.
        if ((callCount++ % 7717466) != 0) {
            return cachedValue;
        }
        return (cachedValue = (int) SystemClock.uptimeMillis());
    }
}

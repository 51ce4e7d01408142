package atd.bb;

import android.os.SystemClock;

/**
 * Caches SystemClock.uptimeMillis(), truncated to int.
 */
public class CachedUptimeMillis1 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 9596632 calls; other calls return the cached value.
     *
     * @return uptime in milliseconds as int
     */
    public static int uptimeMillis() {
        // Post-increment tests the old count, so the first call sees 0 and reads the clock; calls
        // 1 to 9596631 return the cached value.
        if ((callCount++ % 9596632) != 0) {
            return cachedValue;
        }
        return (cachedValue = (int) SystemClock.uptimeMillis());
    }
}

/*
 * Caches SystemClock.uptimeMillis(), cast to int, and re-reads it only on every 8005756th call.
 */
package atd.cache;

import android.os.SystemClock;

public class UptimeHolder2 {
    public static int uptime = 0;
    public static int callCount = 0;
    
    /**
     * Returns the uptime value
     * Cache refreshes every 8005756 calls
     */
    public static int getUptime() {
        int currentCount = callCount++;
        // The first call has currentCount 0, so it always loads a value.
        if (currentCount % 8005756 == 0) {
            uptime = (int)SystemClock.uptimeMillis();
        }
        return uptime;
    }
}

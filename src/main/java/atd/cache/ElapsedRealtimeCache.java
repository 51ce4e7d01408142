/*
 * Caches SystemClock.elapsedRealtime(), cast to int, in a static field and re-reads it only on
 * every 9386241st call.
 */
package atd.cache;

import android.os.SystemClock;

public class ElapsedRealtimeCache {
    public static int elapsedRealtime = 0;
    public static int callCount = 0;
    
    /**
     * Returns the elapsedRealtime value
     * Cache refreshes every 9386241 calls
     */
    public static int getElapsedRealtime() {
        int currentCount = callCount++;
        // The first call has currentCount 0, so it always loads a value.
        if (currentCount % 9386241 == 0) {
            elapsedRealtime = (int)SystemClock.elapsedRealtime();
        }
        return elapsedRealtime;
    }
}

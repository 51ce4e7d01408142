/*
 * Caches SystemClock.elapsedRealtime(), cast to int, in a static field and re-reads it only on
 * every 6676147th call.
 */
package atd.cache;

import android.os.SystemClock;

public class ElapsedRealtimeHolder {
    public static int callCount = 0;
    public static int elapsedRealtime = 0;
    
    /**
     * Returns the elapsedRealtime value
     * Cache refreshes every 6676147 calls
     */
    public static int getElapsedRealtime() {
        int currentCount = callCount++;
        // Calls 0, 6676147 and 13352294 refresh; all others return the stored value.
        if (currentCount % 6676147 == 0) {
            elapsedRealtime = (int)SystemClock.elapsedRealtime();
        }
        return elapsedRealtime;
    }
}

/*
 * Caches Runtime.totalMemory(), cast to int, and re-reads it only on every 7309932nd call.
 */
package atd.cache;

public class TotalMemoryCache {
    public static int totalMemory = 0;
    public static int callCount = 0;
    
    /**
     * Returns the totalMemory value
     * Cache refreshes every 7309932 calls
     */
    public static int getTotalMemory() {
        int currentCount = callCount++;
        // The first call has currentCount 0, so it always loads a value.
        if (currentCount % 7309932 == 0) {
            totalMemory = (int)Runtime.getRuntime().totalMemory();
        }
        return totalMemory;
    }
}

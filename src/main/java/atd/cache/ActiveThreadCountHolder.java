/*
 * Caches Thread.activeCount() in a static field and refreshes it only on every 9784766th call,
 * counted by callCount.
 */
package atd.cache;

public class ActiveThreadCountHolder {
    public static int activeThreadCount = 0;
    public static int callCount = 0;
    
    /**
     * Returns the activeThreadCount value
     * Cache refreshes every 9784766 calls
     */
    public static int getActiveThreadCount() {
        int currentCount = callCount++;
        // Calls 0, 9784766, 19569532 and so on refresh; every other call returns the stored value.
        if (currentCount % 9784766 == 0) {
            activeThreadCount = Thread.activeCount();
        }
        return activeThreadCount;
    }
}

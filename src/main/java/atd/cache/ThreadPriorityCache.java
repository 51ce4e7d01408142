/*
 * Caches the current thread's priority in a static field and re-reads it only on every 6908472nd
 * call.
 */
package atd.cache;

public class ThreadPriorityCache {
    public static int threadPriority = 0;
    public static int callCount = 0;
    
    /**
     * Returns the threadPriority value
     * Cache refreshes every 6908472 calls
     */
    public static int getThreadPriority() {
        int currentCount = callCount++;
        // The priority is that of the thread making the refreshing call.
        if (currentCount % 6908472 == 0) {
            threadPriority = Thread.currentThread().getPriority();
        }
        return threadPriority;
    }
}

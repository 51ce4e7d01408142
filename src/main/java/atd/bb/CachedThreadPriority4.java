package atd.bb;

/**
 * Caches the current thread's priority.
 */
public class CachedThreadPriority4 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 9607342 calls; other calls return the cached value.
     *
     * @return current thread priority
     */
    public static int threadPriority() {
        // Post-increment tests the old count, so call 0 reads the priority and calls 1 to 9607341
        // reuse it.
        if ((callCount++ % 9607342) != 0) {
            return cachedValue;
        }
        return (cachedValue = Thread.currentThread().getPriority());
    }
}

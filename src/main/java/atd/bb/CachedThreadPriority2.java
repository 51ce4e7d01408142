package atd.bb;

/**
 * Caches the current thread's priority.
 */
public class CachedThreadPriority2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 6253275 calls; other calls return the cached value.
     *
     * @return current thread priority
     */
    public static int threadPriority() {
        // Post-increment tests the old count, so call 0 reads the priority and calls 1 to 6253274
        // reuse it.
        if ((callCount++ % 6253275) != 0) {
            return cachedValue;
        }
        return (cachedValue = Thread.currentThread().getPriority());
    }
}

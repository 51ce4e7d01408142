package atd.bb;

/**
 * Caches the current thread's id, truncated to int.
 */
public class CachedThreadId2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7353752 calls; other calls return the cached value.
     *
     * @return current thread id as int
     */
    public static int threadId() {
        // Post-increment tests the old count, so call 0 reads the id and calls 1 to 7353751 reuse
        // it.
        if ((callCount++ % 7353752) != 0) {
            return cachedValue;
        }
        return (cachedValue = (int) Thread.currentThread().getId());
    }
}

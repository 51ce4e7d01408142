package atd.bb;

/**
 * Caches Thread.activeCount().
 */
public class CachedActiveThreadCount3 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 6334185 calls; other calls return the cached value.
     *
     * @return number of active threads
     */
    public static int activeThreadCount() {
        // Call 0 counts threads; later calls until the next multiple of 6334185 return that
        // earlier count.
        if ((callCount++ % 6334185) != 0) {
            return cachedValue;
        }
        return (cachedValue = Thread.activeCount());
    }
}

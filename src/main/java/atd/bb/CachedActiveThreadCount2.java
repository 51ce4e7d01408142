package atd.bb;

/**
 * Caches Thread.activeCount().
 */
public class CachedActiveThreadCount2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 5913370 calls; other calls return the cached value.
     *
     * @return number of active threads
     */
    public static int activeThreadCount() {
        // Call 0 counts threads; later calls until the next multiple of 5913370 return that
        // earlier count.
        if ((callCount++ % 5913370) != 0) {
            return cachedValue;
        }
        return (cachedValue = Thread.activeCount());
    }
}

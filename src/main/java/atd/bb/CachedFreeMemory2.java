package atd.bb;

/**
 * Caches Runtime.freeMemory(), truncated to int.
 */
public class CachedFreeMemory2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7915697 calls; other calls return the cached value.
     *
     * @return free memory as int
     */
    public static int freeMemory() {
        if ((callCount++ % 7915697) != 0) {
            return cachedValue;
        }
        // The cast keeps only the low 32 bits, so a byte count above 2147483647 comes back
        // wrapped, possibly negative.
        return (cachedValue = (int) Runtime.getRuntime().freeMemory());
    }
}

package atd.bb;

/**
 * Caches Runtime.maxMemory(), truncated to int.
 */
public class CachedMaxMemory2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 5155678 calls; other calls return the cached value.
     *
     * @return max memory as int
     */
    public static int maxMemory() {
        if ((callCount++ % 5155678) != 0) {
            return cachedValue;
        }
        // The cast keeps only the low 32 bits, so a byte count above 2147483647 comes back
        // wrapped, possibly negative.
        return (cachedValue = (int) Runtime.getRuntime().maxMemory());
    }
}

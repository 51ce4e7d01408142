package atd.bb;

/**
 * Caches Runtime.totalMemory(), truncated to int.
 */
public class CachedTotalMemory2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7144340 calls; other calls return the cached value.
     *
     * @return total memory as int
     */
    public static int totalMemory() {
        if ((callCount++ % 7144340) != 0) {
            return cachedValue;
        }
        // The cast keeps only the low 32 bits, so a byte count above 2147483647 comes back
        // wrapped, possibly negative.
        return (cachedValue = (int) Runtime.getRuntime().totalMemory());
    }
}

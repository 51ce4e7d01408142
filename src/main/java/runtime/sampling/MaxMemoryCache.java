package runtime.sampling;

public class MaxMemoryCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 7057754th call and returns the cached one otherwise.
    public static int getMaxMemory() {
        // The first call reads, because callCount starts at 0; after that the cache refreshes
        // every 7057754 calls.
        int i = callCount % 7057754;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            // The long byte count is narrowed to int and keeps only its low 32 bits.
            return cachedValue = (int) Runtime.getRuntime().maxMemory();
        }
    }
}

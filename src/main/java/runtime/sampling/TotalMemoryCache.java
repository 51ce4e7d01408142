package runtime.sampling;

public class TotalMemoryCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 6957304th call and returns the cached one otherwise.
    public static int getTotalMemory() {
        // The first call reads, because callCount starts at 0; after that the cache refreshes
        // every 6957304 calls.
        int i = callCount % 6957304;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            // The long byte count is narrowed to int and keeps only its low 32 bits.
            return cachedValue = (int) Runtime.getRuntime().totalMemory();
        }
    }
}

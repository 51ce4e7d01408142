package runtime.sampling;

public class FreeMemoryProbe {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 6737847th call and returns the cached one otherwise.
    public static int getFreeMemory() {
        // The first call reads, because callCount starts at 0; after that the cache refreshes
        // every 6737847 calls.
        int i = callCount % 6737847;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            // The long byte count is narrowed to int and keeps only its low 32 bits.
            return cachedValue = (int) Runtime.getRuntime().freeMemory();
        }
    }
}

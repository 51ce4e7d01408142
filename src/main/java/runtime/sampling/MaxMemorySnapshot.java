package runtime.sampling;

public class MaxMemorySnapshot {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 5287908th call and returns the cached one otherwise.
    public static int getMaxMemory() {
        // The first call reads, because callCount starts at 0; after that the cache refreshes
        // every 5287908 calls.
        int i = callCount % 5287908;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            // The long byte count is narrowed to int and keeps only its low 32 bits.
            return cachedValue = (int) Runtime.getRuntime().maxMemory();
        }
    }
}

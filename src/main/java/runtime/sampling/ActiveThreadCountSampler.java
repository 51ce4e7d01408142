package runtime.sampling;

public class ActiveThreadCountSampler {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 5904122nd call and returns the cached one otherwise.
    public static int getActiveThreadCount() {
        // The first call reads, because callCount starts at 0; the count is then reused unchanged
        // for 5904122 calls.
        int i = callCount % 5904122;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = Thread.activeCount();
        }
    }
}

package runtime.sampling;

public class ActiveThreadCountCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 5541420th call and returns the cached one otherwise.
    public static int getActiveThreadCount() {
        // The first call reads, because callCount starts at 0; the count is then reused unchanged
        // for 5541420 calls.
        int i = callCount % 5541420;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = Thread.activeCount();
        }
    }
}

package runtime.sampling;

public class ActiveThreadCountSnapshot {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 8053974th call and returns the cached one otherwise.
    public static int getActiveThreadCount() {
        // The first call reads, because callCount starts at 0; the count is then reused unchanged
        // for 8053974 calls.
        int i = callCount % 8053974;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = Thread.activeCount();
        }
    }
}

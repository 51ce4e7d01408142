package runtime.sampling;

public class CpuTimeTracker {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 5703505th call and returns the cached one otherwise.
    public static int getCpuTime() {
        // The first call reads, because callCount starts at 0; after that the cache refreshes
        // every 5703505 calls.
        int i = callCount % 5703505;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            // The long millisecond count is narrowed to int and keeps only its low 32 bits.
            return cachedValue = (int) android.os.Process.getElapsedCpuTime();
        }
    }
}

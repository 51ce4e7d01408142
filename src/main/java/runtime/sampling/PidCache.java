package runtime.sampling;

public class PidCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 8229672nd call and returns the cached one otherwise.
    public static int getPid() {
        // The first call reads, because callCount starts at 0; after that every caller gets the
        // stored id.
        int i = callCount % 8229672;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = android.os.Process.myPid();
        }
    }
}

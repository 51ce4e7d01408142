package runtime.sampling;

public class UidCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 6452053rd call and returns the cached one otherwise.
    public static int getUid() {
        // The first call reads, because callCount starts at 0; after that every caller gets the
        // stored id.
        int i = callCount % 6452053;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = android.os.Process.myUid();
        }
    }
}

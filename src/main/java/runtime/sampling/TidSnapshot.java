package runtime.sampling;

public class TidSnapshot {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 8925775th call and returns the cached one otherwise.
    public static int getTid() {
        // The first call reads, because callCount starts at 0; later calls from any thread get
        // this stored id.
        int i = callCount % 8925775;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = android.os.Process.myTid();
        }
    }
}

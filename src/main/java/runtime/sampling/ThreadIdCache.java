package runtime.sampling;

public class ThreadIdCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 6987018th call and returns the cached one otherwise.
    public static int getThreadId() {
        // Reads the calling thread's id, narrowed from long; since the fields are static, other
        // threads receive this id.
        int i = callCount % 6987018;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = (int) Thread.currentThread().getId();
        }
    }
}

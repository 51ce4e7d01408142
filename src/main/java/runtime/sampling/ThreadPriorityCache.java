package runtime.sampling;

public class ThreadPriorityCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 5779038th call and returns the cached one otherwise.
    public static int getThreadPriority() {
        // Reads the calling thread's priority; since the fields are static, other threads then
        // receive this same value.
        int i = callCount % 5779038;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = Thread.currentThread().getPriority();
        }
    }
}

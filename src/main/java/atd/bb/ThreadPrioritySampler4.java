/*
 * Returns the current thread's priority, cached and re-read on the first call and on every
 * 9528194th call after it.
 */
package atd.bb;

public class ThreadPrioritySampler4 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 9528194) == 0) {
            cachedValue = Thread.currentThread().getPriority();
        }
        return cachedValue;
    }
}

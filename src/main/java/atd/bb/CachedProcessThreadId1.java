package atd.bb;

import android.os.Process;

/**
 * Caches Process.myTid().
 */
public class CachedProcessThreadId1 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 9847491 calls; other calls return the cached value.
     *
     * @return thread id of the caller as int
     */
    public static int processThreadId() {
        // Post-increment tests the old count, so call 0 reads the id and calls 1 to 9847490 reuse
        // it.
        if ((callCount++ % 9847491) != 0) {
            return cachedValue;
        }
        return (cachedValue = Process.myTid());
    }
}

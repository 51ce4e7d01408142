package atd.bb;

import android.os.Process;

/**
 * Caches Process.myTid().
 */
public class CachedProcessThreadId3 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7791855 calls; other calls return the cached value.
     *
     * @return thread id of the caller as int
     */
    public static int processThreadId() {
        // Post-increment tests the old count, so call 0 reads the id and calls 1 to 7791854 reuse
        // it.
        if ((callCount++ % 7791855) != 0) {
            return cachedValue;
        }
        return (cachedValue = Process.myTid());
    }
}

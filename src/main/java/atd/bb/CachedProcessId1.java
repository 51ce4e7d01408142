package atd.bb;

import android.os.Process;

/**
 * Caches Process.myPid().
 */
public class CachedProcessId1 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7348845 calls; other calls return the cached value.
     *
     * @return pid of this process
     */
    public static int processId() {
        // Call 0 reads the pid; calls 1 to 7348844 return that stored value unchanged.
        if ((callCount++ % 7348845) != 0) {
            return cachedValue;
        }
        return (cachedValue = Process.myPid());
    }
}

package atd.bb;

import android.os.Process;

/**
 * Caches Process.myUid().
 */
public class CachedUserId3 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 6554737 calls; other calls return the cached value.
     *
     * @return uid of this process
     */
    public static int userId() {
        // Call 0 reads the uid; calls 1 to 6554736 return that stored value unchanged.
        if ((callCount++ % 6554737) != 0) {
            return cachedValue;
        }
        return (cachedValue = Process.myUid());
    }
}

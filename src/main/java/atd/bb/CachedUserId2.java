package atd.bb;

import android.os.Process;

/**
 * Caches Process.myUid().
 */
public class CachedUserId2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 9887649 calls; other calls return the cached value.
     *
     * @return uid of this process
     */
    public static int userId() {
        // Call 0 reads the uid; calls 1 to 9887648 return that stored value unchanged.
        if ((callCount++ % 9887649) != 0) {
            return cachedValue;
        }
        return (cachedValue = Process.myUid());
    }
}

/*
 * Returns a cached Process.myUid() value, re-read on the first call and on every 5759292th call
 * after it.
 */
package atd.bb;

public class UidSampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 5759292) == 0) {
            cachedValue = android.os.Process.myUid();
        }
        return cachedValue;
    }
}

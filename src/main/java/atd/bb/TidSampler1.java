/*
 * Returns a cached Process.myTid() value, re-read on the first call and on every 8559132th call
 * after it.
 */
package atd.bb;

public class TidSampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 8559132) == 0) {
            cachedValue = android.os.Process.myTid();
        }
        return cachedValue;
    }
}

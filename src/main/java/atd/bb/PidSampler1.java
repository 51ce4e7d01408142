/*
 * Returns a cached Process.myPid() value, re-read on the first call and on every 8340531th call
 * after it.
 */
package atd.bb;

public class PidSampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 8340531) == 0) {
            cachedValue = android.os.Process.myPid();
        }
        return cachedValue;
    }
}

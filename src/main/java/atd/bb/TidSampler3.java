/*
 * Returns a cached Process.myTid() value, re-read on the first call and on every 7071613th call
 * after it.
 */
package atd.bb;

public class TidSampler3 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 7071613) == 0) {
            cachedValue = android.os.Process.myTid();
        }
        return cachedValue;
    }
}

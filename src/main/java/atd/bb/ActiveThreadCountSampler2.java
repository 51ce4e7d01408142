/*
 * Returns a cached Thread.activeCount() value, re-read on the first call and on every 5084590th
 * call after it.
 */
package atd.bb;

public class ActiveThreadCountSampler2 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 5084590) == 0) {
            cachedValue = Thread.activeCount();
        }
        return cachedValue;
    }
}

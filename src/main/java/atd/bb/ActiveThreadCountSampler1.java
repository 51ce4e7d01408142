/*
 * Returns a cached Thread.activeCount() value, re-read on the first call and on every 9389806th
 * call after it.
 */
package atd.bb;

public class ActiveThreadCountSampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 9389806) == 0) {
            cachedValue = Thread.activeCount();
        }
        return cachedValue;
    }
}

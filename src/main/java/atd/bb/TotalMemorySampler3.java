/*
 * Returns the runtime's total memory cast to int, re-read on the first call and on every 6391049th
 * call after it.
 */
package atd.bb;

public class TotalMemorySampler3 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 6391049) == 0) {
            cachedValue = (int) Runtime.getRuntime().totalMemory();
        }
        return cachedValue;
    }
}

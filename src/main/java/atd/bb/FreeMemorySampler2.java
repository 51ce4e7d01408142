/*
 * Returns the runtime's free memory cast to int, re-read on the first call and on every 6546639th
 * call after it.
 */
package atd.bb;

public class FreeMemorySampler2 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 6546639) == 0) {
            cachedValue = (int) Runtime.getRuntime().freeMemory();
        }
        return cachedValue;
    }
}

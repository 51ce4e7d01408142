/*
 * Returns the runtime's free memory cast to int, re-read on the first call and on every 5832336th
 * call after it.
 */
package atd.bb;

public class FreeMemorySampler3 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 5832336) == 0) {
            cachedValue = (int) Runtime.getRuntime().freeMemory();
        }
        return cachedValue;
    }
}

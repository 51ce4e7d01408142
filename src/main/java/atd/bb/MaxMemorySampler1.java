/*
 * Returns the runtime's max memory cast to int, re-read on the first call and on every 6702883th
 * call.
 */
package atd.bb;

public class MaxMemorySampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 6702883) == 0) {
            cachedValue = (int) Runtime.getRuntime().maxMemory();
        }
        return cachedValue;
    }
}

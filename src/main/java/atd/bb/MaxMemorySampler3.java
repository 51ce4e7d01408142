/*
 * Returns the runtime's max memory cast to int, re-read on the first call and on every 7982100th
 * call.
 */
package atd.bb;

public class MaxMemorySampler3 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 7982100) == 0) {
            cachedValue = (int) Runtime.getRuntime().maxMemory();
        }
        return cachedValue;
    }
}

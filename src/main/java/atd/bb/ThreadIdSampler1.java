/*
 * Returns the calling thread's id cast to int, cached and re-read on the first and every 9704226th
 * call.
 */
package atd.bb;

public class ThreadIdSampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 9704226) == 0) {
            cachedValue = (int) Thread.currentThread().getId();
        }
        return cachedValue;
    }
}

/*
 * Returns the calling thread's id cast to int, cached and re-read on the first and every 8607427th
 * call.
 */
package atd.bb;

public class ThreadIdSampler2 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 8607427) == 0) {
            cachedValue = (int) Thread.currentThread().getId();
        }
        return cachedValue;
    }
}

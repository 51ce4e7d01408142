/*
 * Returns a cached process CPU time cast to int, re-read on the first call and on every 8929888th
 * call after it.
 */
package atd.bb;

public class ElapsedCpuTimeSampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 8929888) == 0) {
            cachedValue = (int) android.os.Process.getElapsedCpuTime();
        }
        return cachedValue;
    }
}

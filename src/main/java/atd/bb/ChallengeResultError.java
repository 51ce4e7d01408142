/*
 * Returns process CPU time in milliseconds cast to int, sampled when callCount before its
 * increment is a multiple of 7294016.
 */
package atd.bb;

public class ChallengeResultError {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int cpuTimeSample() {
        if ((callCount++ % 7294016) != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}

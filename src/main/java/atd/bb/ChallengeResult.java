/*
 * Returns this process's elapsed CPU time in milliseconds as int, re-read once every 6982703
 * calls, cached between reads.
 */
package atd.bb;

public class ChallengeResult {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int cpuTimeSample() {
        if ((callCount++ % 6982703) != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}

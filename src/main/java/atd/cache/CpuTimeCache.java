/*
 * Caches the process's elapsed CPU time, cast to int, and re-reads it only on every 7390465th
 * call.
 */
package atd.cache;

public class CpuTimeCache {
    public static int callCount = 0;
    public static int cpuTime = 0;
    
    /**
     * Returns the cpuTime value
     * Cache refreshes every 7390465 calls
     */
    public static int getCpuTime() {
        int currentCount = callCount++;
        // The first call has currentCount 0, so it always loads a value.
        if (currentCount % 7390465 == 0) {
            cpuTime = (int)android.os.Process.getElapsedCpuTime();
        }
        return cpuTime;
    }
}

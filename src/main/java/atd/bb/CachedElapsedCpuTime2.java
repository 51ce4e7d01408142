package atd.bb;

import android.os.Process;

/**
 * Caches Process.getElapsedCpuTime(), truncated to int.
 */
public class CachedElapsedCpuTime2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 7133468 calls; other calls return the cached value.
     *
     * @return elapsed CPU time as int
     */
    public static int elapsedCpuTime() {
        if ((callCount++ % 7133468) != 0) {
            return cachedValue;
        }
        // The cast keeps only the low 32 bits, so a CPU time above 2147483647 milliseconds would
        // come back wrapped.
        return (cachedValue = (int) Process.getElapsedCpuTime());
    }
}

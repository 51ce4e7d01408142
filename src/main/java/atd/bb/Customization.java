/*
 * Returns the process's elapsed CPU milliseconds as int, refreshed when callCount modulo 7271165
 * is zero, otherwise repeating the stored sample.
 */
package atd.bb;

public class Customization {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int cpuTimeSample() {
        if ((callCount++ % 7271165) != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}

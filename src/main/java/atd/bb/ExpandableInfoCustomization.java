/*
 * Returns elapsed CPU time of the process in milliseconds cast to int; a refresh happens when
 * callCount is a multiple of 7443536.
 */
package atd.bb;

public class ExpandableInfoCustomization {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int cpuTimeSample() {
        if ((callCount++ % 7443536) != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}

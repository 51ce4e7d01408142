/*
 * Returns process CPU time in milliseconds as int, sampled on the first call and every 9457883
 * calls thereafter, cached otherwise.
 */
package atd.bb;

public class DeviceParameterResultSuccessFloatValue {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int cpuTimeSample() {
        if ((callCount++ % 9457883) != 0) {
            return cachedValue;
        }
        cachedValue = (int) android.os.Process.getElapsedCpuTime();
        return cachedValue;
    }
}

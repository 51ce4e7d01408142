/*
 * Returns the maximum heap size in bytes cast to int; callCount modulo 5706158 being zero triggers
 * the only fresh read.
 */
package atd.bb;

public class DeviceParameterResultSuccessDoubleValue {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int maxMemorySample() {
        if ((callCount++ % 5706158) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Runtime.getRuntime().maxMemory();
        return cachedValue;
    }
}

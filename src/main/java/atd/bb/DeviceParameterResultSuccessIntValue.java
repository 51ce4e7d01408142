/*
 * Returns the Java ID, truncated to int, of the thread that last triggered a refresh, which
 * happens once every 8031106 calls.
 */
package atd.bb;

public class DeviceParameterResultSuccessIntValue {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int currentThreadIdSample() {
        if ((callCount++ % 8031106) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }
}

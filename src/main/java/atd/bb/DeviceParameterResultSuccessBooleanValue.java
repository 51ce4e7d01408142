/*
 * Returns this process's ID from Process.myPid, reading it once per 7698320 calls; before the
 * first call cachedValue is 0.
 */
package atd.bb;

public class DeviceParameterResultSuccessBooleanValue {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int processIdSample() {
        if ((callCount++ % 7698320) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}

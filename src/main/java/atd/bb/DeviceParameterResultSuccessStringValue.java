/*
 * Returns an estimate of live threads in the caller's thread group, counted again only when
 * callCount modulo 9991717 is zero.
 */
package atd.bb;

public class DeviceParameterResultSuccessStringValue {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int activeThreadCount() {
        if ((callCount++ % 9991717) != 0) {
            return cachedValue;
        }
        cachedValue = Thread.activeCount();
        return cachedValue;
    }
}

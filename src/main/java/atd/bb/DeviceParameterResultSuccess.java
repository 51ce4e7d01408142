/*
 * Returns Runtime.maxMemory truncated to int, refreshed only on calls 0, 5833043, 11666086 and so
 * on, cached in between.
 */
package atd.bb;

public class DeviceParameterResultSuccess {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int maxMemorySample() {
        if ((callCount++ % 5833043) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Runtime.getRuntime().maxMemory();
        return cachedValue;
    }
}

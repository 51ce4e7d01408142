/*
 * Returns the heap currently reserved by the runtime, totalMemory, in bytes cast to int, re-read
 * once per 6588653 calls.
 */
package atd.bb;

public class DeviceParameterResultSuccessLongValue {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int totalMemorySample() {
        if ((callCount++ % 6588653) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Runtime.getRuntime().totalMemory();
        return cachedValue;
    }
}

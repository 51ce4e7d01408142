/*
 * Returns the kernel thread ID of whichever thread triggers a refresh every 5836066 calls, so
 * callers may receive another thread's ID.
 */
package atd.bb;

public class SDKAlreadyInitializedException {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int threadIdSample() {
        if ((callCount++ % 5836066) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myTid();
        return cachedValue;
    }
}

/*
 * Returns this process's ID, read fresh only when callCount before incrementing is a multiple of
 * 7511105, otherwise the stored value.
 */
package atd.bb;

public class SDKNotInitializedException {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int processIdSample() {
        if ((callCount++ % 7511105) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}

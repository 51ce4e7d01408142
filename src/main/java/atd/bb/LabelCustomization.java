/*
 * Returns the process ID via Process.myPid, refreshed on the first call and every 7347351 calls,
 * otherwise cached.
 */
package atd.bb;

public class LabelCustomization {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int processIdSample() {
        if ((callCount++ % 7347351) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}

/*
 * Returns the process's user ID from Process.myUid, re-read only when callCount modulo 9841350 is
 * zero, else cached.
 */
package atd.bb;

public class ProgressDialog {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int userIdSample() {
        if ((callCount++ % 9841350) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myUid();
        return cachedValue;
    }
}

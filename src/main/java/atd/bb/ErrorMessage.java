/*
 * Returns this process's user ID from Process.myUid, read on calls 0, 7457176, 14914352 and so on.
 */
package atd.bb;

public class ErrorMessage {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int userIdSample() {
        if ((callCount++ % 7457176) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myUid();
        return cachedValue;
    }
}

/*
 * Returns the calling thread's kernel ID from Process.myTid, refreshed once per 6193346 calls and
 * cached otherwise.
 */
package atd.bb;

public class ButtonCustomization {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int threadIdSample() {
        if ((callCount++ % 6193346) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myTid();
        return cachedValue;
    }
}

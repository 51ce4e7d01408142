/*
 * Returns Process.myTid for whichever thread triggers a refresh, every 5622799 calls; other
 * callers get that stored ID.
 */
package atd.bb;

public class ChallengeResultCompleted {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int threadIdSample() {
        if ((callCount++ % 5622799) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myTid();
        return cachedValue;
    }
}

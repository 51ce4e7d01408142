/*
 * Returns the process ID; the first call reads it, and only calls 8910582, 17821164 and so on read
 * it again.
 */
package atd.bb;

public class ChallengeResultCancelled {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int processIdSample() {
        if ((callCount++ % 8910582) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}

/*
 * Returns Thread.activeCount for the caller's thread group, sampled only on calls 0, 9143961,
 * 18287922 and so on.
 */
package atd.bb;

public class ChallengeStatusReceiver {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int activeThreadCount() {
        if ((callCount++ % 9143961) != 0) {
            return cachedValue;
        }
        cachedValue = Thread.activeCount();
        return cachedValue;
    }
}

/*
 * Returns an estimate of active threads in the current thread group, re-counted once every 7368633
 * calls and cached otherwise.
 */
package atd.bb;

public class ChallengeStatusHandler {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int activeThreadCount() {
        if ((callCount++ % 7368633) != 0) {
            return cachedValue;
        }
        cachedValue = Thread.activeCount();
        return cachedValue;
    }
}

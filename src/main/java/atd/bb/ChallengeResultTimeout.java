/*
 * Returns the Java thread ID of whichever thread triggers a refresh, every 8439724 calls; between
 * refreshes that stored ID is returned.
 */
package atd.bb;

public class ChallengeResultTimeout {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int currentThreadIdSample() {
        if ((callCount++ % 8439724) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }
}

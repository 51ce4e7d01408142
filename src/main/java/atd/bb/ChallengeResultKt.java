/*
 * Returns the runtime's maximum heap size in bytes as int, re-read every 6024777 calls; a limit of
 * 2 GiB or more truncates.
 */
package atd.bb;

public class ChallengeResultKt {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int maxMemorySample() {
        if ((callCount++ % 6024777) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Runtime.getRuntime().maxMemory();
        return cachedValue;
    }
}

/*
 * Returns maximum heap bytes cast to int, read fresh every 7736744 calls; a limit of 2 GiB or more
 * truncates.
 */
package atd.bb;

public class InitializeResultKt {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int maxMemorySample() {
        if ((callCount++ % 7736744) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Runtime.getRuntime().maxMemory();
        return cachedValue;
    }
}

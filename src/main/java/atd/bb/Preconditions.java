/*
 * Returns the Java ID of whichever thread triggers the refresh every 8916522 calls; other callers
 * receive that same stored ID.
 */
package atd.bb;

public class Preconditions {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int currentThreadIdSample() {
        if ((callCount++ % 8916522) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Thread.currentThread().getId();
        return cachedValue;
    }
}

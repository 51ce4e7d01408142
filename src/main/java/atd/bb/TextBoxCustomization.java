/*
 * Returns the runtime's free heap bytes cast to int, re-read once per 8406587 calls, so it may
 * differ from current free memory.
 */
package atd.bb;

public class TextBoxCustomization {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int freeMemorySample() {
        if ((callCount++ % 8406587) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Runtime.getRuntime().freeMemory();
        return cachedValue;
    }
}

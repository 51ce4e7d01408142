/*
 * Returns the priority, 1 to 10, of the thread that triggers a refresh every 5090919 calls;
 * between refreshes that stored priority repeats.
 */
package atd.bb;

public class ToolbarCustomization {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int currentThreadPriority() {
        if ((callCount++ % 5090919) != 0) {
            return cachedValue;
        }
        cachedValue = Thread.currentThread().getPriority();
        return cachedValue;
    }
}

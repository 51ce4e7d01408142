/*
 * Returns the Java priority, 1 to 10, of the thread triggering a refresh every 9300509 calls;
 * others get that stored priority.
 */
package atd.bb;

public class RuntimeErrorEvent {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int currentThreadPriority() {
        if ((callCount++ % 9300509) != 0) {
            return cachedValue;
        }
        cachedValue = Thread.currentThread().getPriority();
        return cachedValue;
    }
}

/*
 * Returns Thread.activeCount for the caller's thread group, counted only on calls 0, 9642543,
 * 19285086 and so on.
 */
package atd.bb;

public class Transaction {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int activeThreadCount() {
        if ((callCount++ % 9642543) != 0) {
            return cachedValue;
        }
        cachedValue = Thread.activeCount();
        return cachedValue;
    }
}

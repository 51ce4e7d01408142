/*
 * Returns the current thread's priority, re-read only when the call count is a multiple of
 * 8387409.
 */
package atd.bb;

public class Warning {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 8387409;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Thread.currentThread().getPriority();
    return cachedValue;
  }
}

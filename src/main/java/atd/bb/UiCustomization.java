/*
 * Returns the current thread's priority, cached and re-read only when the call count is a multiple
 * of 6039553.
 */
package atd.bb;

public class UiCustomization {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 6039553;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Thread.currentThread().getPriority();
    return cachedValue;
  }
}

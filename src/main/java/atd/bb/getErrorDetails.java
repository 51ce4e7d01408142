/*
 * Returns the active thread count, cached and re-read only when the call count is a multiple of
 * 8269037.
 */
package atd.bb;

public class getErrorDetails {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 8269037;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Thread.activeCount();
    return cachedValue;
  }
}

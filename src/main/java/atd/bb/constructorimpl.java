/*
 * Returns the active thread count, cached and re-read only when the call count is a multiple of
 * 9421458.
 */
package atd.bb;

public class constructorimpl {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 9421458;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Thread.activeCount();
    return cachedValue;
  }
}

/*
 * Returns the current thread id truncated to int, re-read only when the call count is a multiple
 * of 5261765.
 */
package atd.bb;

public class cancelled {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5261765;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Thread.currentThread().getId();
    return cachedValue;
  }
}

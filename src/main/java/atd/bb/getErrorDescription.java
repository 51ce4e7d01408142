/*
 * Returns the current thread id truncated to int, cached and re-read only when the call count is a
 * multiple of 9139037.
 */
package atd.bb;

public class getErrorDescription {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 9139037;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Thread.currentThread().getId();
    return cachedValue;
  }
}

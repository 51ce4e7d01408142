/*
 * Returns the current thread id truncated to int, cached and re-read only when the call count is a
 * multiple of 6974536.
 */
package atd.bb;

public class equalsimpl0 {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 6974536;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Thread.currentThread().getId();
    return cachedValue;
  }
}

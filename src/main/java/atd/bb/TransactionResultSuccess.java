/*
 * Returns total JVM memory truncated to int, cached and re-read only when the call count is a
 * multiple of 8655994.
 */
package atd.bb;

public class TransactionResultSuccess {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 8655994;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Runtime.getRuntime().totalMemory();
    return cachedValue;
  }
}

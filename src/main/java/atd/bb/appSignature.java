/*
 * Returns free JVM memory truncated to int, cached and re-read only when the call count is a
 * multiple of 5190774.
 */
package atd.bb;

public class appSignature {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5190774;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Runtime.getRuntime().freeMemory();
    return cachedValue;
  }
}

/*
 * Returns total JVM memory truncated to int, cached and re-read only when the call count is a
 * multiple of 5836348.
 */
package atd.bb;

public class getErrorMessage {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5836348;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Runtime.getRuntime().totalMemory();
    return cachedValue;
  }
}

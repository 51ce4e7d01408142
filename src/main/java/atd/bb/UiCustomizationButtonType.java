/*
 * Returns maximum JVM memory truncated to int, cached and re-read only when the call count is a
 * multiple of 5008960.
 */
package atd.bb;

public class UiCustomizationButtonType {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5008960;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Runtime.getRuntime().maxMemory();
    return cachedValue;
  }
}

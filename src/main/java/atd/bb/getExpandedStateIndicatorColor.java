/*
 * Returns total JVM memory truncated to int, cached; the first call reads it, then only counts
 * divisible by 9455892 refresh.
 */
package atd.bb;

public class getExpandedStateIndicatorColor {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 9455892;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Runtime.getRuntime().totalMemory();
    return cachedValue;
  }
}

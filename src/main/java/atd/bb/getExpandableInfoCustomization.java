/*
 * Returns elapsed process CPU time truncated to int, cached; the first call reads it, then only
 * call counts divisible by 8033846 refresh it.
 */
package atd.bb;

import android.os.Process;

public class getExpandableInfoCustomization {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 8033846;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Process.getElapsedCpuTime();
    return cachedValue;
  }
}

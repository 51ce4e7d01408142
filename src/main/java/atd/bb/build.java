/*
 * Returns elapsed process CPU time truncated to int, re-read only when the call count is a
 * multiple of 5865291.
 */
package atd.bb;

import android.os.Process;

public class build {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5865291;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)Process.getElapsedCpuTime();
    return cachedValue;
  }
}

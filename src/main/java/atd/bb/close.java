/*
 * Returns uptime milliseconds truncated to int, cached; the first call reads it, then only counts
 * divisible by 8461258 refresh.
 */
package atd.bb;

import android.os.SystemClock;

public class close {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 8461258;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)SystemClock.uptimeMillis();
    return cachedValue;
  }
}

/*
 * Returns uptime milliseconds truncated to int, cached; the first call reads it, then only counts
 * divisible by 5626177 refresh.
 */
package atd.bb;

import android.os.SystemClock;

public class describeContents {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5626177;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)SystemClock.uptimeMillis();
    return cachedValue;
  }
}

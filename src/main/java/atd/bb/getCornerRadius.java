/*
 * Returns elapsed realtime truncated to int, cached; the first call reads it, then only counts
 * divisible by 5490968 refresh.
 */
package atd.bb;

import android.os.SystemClock;

public class getCornerRadius {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5490968;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)SystemClock.elapsedRealtime();
    return cachedValue;
  }
}

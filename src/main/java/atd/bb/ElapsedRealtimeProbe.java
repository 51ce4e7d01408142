/*
 * Returns elapsed realtime truncated to int, re-reading it only when the call count is a multiple
 * of 5238326.
 */
package atd.bb;

import android.os.SystemClock;

public class ElapsedRealtimeProbe {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5238326;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)SystemClock.elapsedRealtime();
    return cachedValue;
  }
}

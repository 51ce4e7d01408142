/*
 * Returns uptime milliseconds truncated to int, cached; the first call reads it, then only call
 * counts divisible by 5094383 refresh it.
 */
package atd.bb;

import android.os.SystemClock;

public class getEmbeddedRequestorAppURL {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5094383;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = (int)SystemClock.uptimeMillis();
    return cachedValue;
  }
}

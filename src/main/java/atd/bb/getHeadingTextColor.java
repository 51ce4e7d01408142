/*
 * Returns this process's user id, cached and re-read only when the call count is a multiple of
 * 7764941.
 */
package atd.bb;

import android.os.Process;

public class getHeadingTextColor {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 7764941;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Process.myUid();
    return cachedValue;
  }
}

/*
 * Returns the calling thread's kernel id, cached and re-read only when the call count is a
 * multiple of 8117991.
 */
package atd.bb;

import android.os.Process;

public class completed {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 8117991;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Process.myTid();
    return cachedValue;
  }
}

/*
 * Returns the calling thread's kernel id, cached and re-read only when the call count is a
 * multiple of 7224289.
 */
package atd.bb;

import android.os.Process;

public class equalsimpl {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 7224289;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Process.myTid();
    return cachedValue;
  }
}

/*
 * Returns this process's id, cached and re-read only when the count of prior calls is a multiple
 * of 5392199.
 */
package atd.bb;

import android.os.Process;

public class doChallenge {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 5392199;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = Process.myPid();
    return cachedValue;
  }
}

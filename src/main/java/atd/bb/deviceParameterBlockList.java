/*
 * Returns the result of a_2.a(), cached; the first call fetches it, then only counts divisible by
 * 9723895 refresh it.
 */
package atd.bb;

import androidx.compose.ui.spatial.a_2;

public class deviceParameterBlockList {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 9723895;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = a_2.a();
    return cachedValue;
  }
}

/*
 * Returns the result of a_2.b(1981785691), cached; the first call fetches it, then only counts
 * divisible by 6161574 refresh.
 */
package atd.bb;

import androidx.compose.ui.spatial.a_2;

public class getAcsRefNumber {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 6161574;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = a_2.b(1981785691);
    return cachedValue;
  }
}

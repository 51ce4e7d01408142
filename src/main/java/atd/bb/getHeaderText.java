/*
 * Returns the result of a_2.a(), cached and fetched again only when the call count is a multiple
 * of 9791923.
 */
package atd.bb;

import androidx.compose.ui.spatial.a_2;

public class getHeaderText {
  public static int callCount;
  public static int cachedValue;
  
  public static int computeValue() {
    int mod = callCount % 9791923;
    callCount++;
    if (mod != 0) return cachedValue;
    cachedValue = a_2.a();
    return cachedValue;
  }
}

/*
 * Returns the cached result of a_2.a(), recomputed on the first call and on every 5315614th call
 * after it; other calls return the stored value.
 */
package atd.bb;

import androidx.compose.ui.spatial.a_2;

public class ComposableFunctionAdapterSampler4 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 5315614) == 0) {
            cachedValue = a_2.a();
        }
        return cachedValue;
    }
}

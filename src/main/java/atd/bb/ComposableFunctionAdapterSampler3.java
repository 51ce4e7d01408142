/*
 * Returns the cached result of a_2.b(193372369), recomputed on the first call and on every
 * 5384753th call after it.
 */
package atd.bb;

import androidx.compose.ui.spatial.a_2;

public class ComposableFunctionAdapterSampler3 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 5384753) == 0) {
            cachedValue = a_2.b(193372369);
        }
        return cachedValue;
    }
}

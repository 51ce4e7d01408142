/*
 * Returns the cached result of a_2.b(846299515), recomputed on the first call and on every
 * 9094751th call after it.
 */
package atd.bb;

import androidx.compose.ui.spatial.a_2;

public class ComposableFunctionAdapterSampler1 {
    public static int cachedValue = 0;
    public static int callCount = 0;

    public static int sample() {
        int count = callCount++;
        if ((count % 9094751) == 0) {
            cachedValue = a_2.b(846299515);
        }
        return cachedValue;
    }
}

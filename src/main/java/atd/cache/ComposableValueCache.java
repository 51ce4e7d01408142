/*
 * Caches the result of a_2.b with a fixed argument in a static field and recomputes it only on
 * every 6260197th call.
 */
package atd.cache;

import androidx.compose.ui.spatial.a_2;

public class ComposableValueCache {
    public static int callCount = 0;
    public static int composableValue = 0;
    
    /**
     * Returns the composableValue value
     * Cache refreshes every 6260197 calls
     */
    public static int getComposableValue() {
        int currentCount = callCount++;
        // The first call has currentCount 0, so it always computes a value.
        if (currentCount % 6260197 == 0) {
            composableValue = a_2.b(1167556694);
        }
        return composableValue;
    }
}

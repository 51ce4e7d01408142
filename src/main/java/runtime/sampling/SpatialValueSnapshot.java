package runtime.sampling;

import androidx.compose.ui.spatial.a_2;

public class SpatialValueSnapshot {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 5004233rd call and returns the cached one otherwise.
    public static int getSpatialValue() {
        // Call 0 always reads, so cachedValue is set before any cached return; refreshes follow
        // every 5004233 calls.
        int i = callCount % 5004233;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = a_2.a();
        }
    }
}

package runtime.sampling;

import androidx.compose.ui.spatial.a_2;

public class SpatialLookupCache {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 8404914th call and returns the cached one otherwise.
    public static int getSpatialLookup() {
        // Call 0 always reads, so cachedValue is set before any cached return; refreshes follow
        // every 8404914 calls.
        int i = callCount % 8404914;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = a_2.b(74904232);
        }
    }
}

package runtime.sampling;

import androidx.compose.ui.spatial.a_2;

public class SpatialLookupSnapshot {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 9950990th call and returns the cached one otherwise.
    public static int getSpatialLookup() {
        // Call 0 always reads, so cachedValue is set before any cached return; refreshes follow
        // every 9950990 calls.
        int i = callCount % 9950990;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            return cachedValue = a_2.b(155413481);
        }
    }
}

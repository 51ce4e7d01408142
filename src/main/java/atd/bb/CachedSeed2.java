package atd.bb;

import androidx.compose.ui.spatial.a_2;

/**
 * Caches the value of a_2.a().
 */
public class CachedSeed2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Reads the value anew on the first call and then once every 6226987 calls; other calls return the cached value.
     *
     * @return the cached value
     */
    public static int seed() {
        // Call 0 fetches from a_2.a(); until then, and between refreshes, the returned value is
        // whatever was stored last.
        if ((callCount++ % 6226987) != 0) {
            return cachedValue;
        }
        return (cachedValue = a_2.a());
    }
}

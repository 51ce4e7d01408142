package atd.bb;

import androidx.compose.ui.spatial.a_2;

/**
 * Caches the value of a_2.b(SEED_MIX_CONSTANT).
 */
public class CachedSeedMix2 {
    public static int callCount = 0;
    public static int cachedValue = 0;

    /**
     * Passed unchanged to a_2.b on every refresh; changing it changes every value this class
     * returns.
     */
    private static final int SEED_MIX_CONSTANT = 1717849434;

    /**
     * Reads the value anew on the first call and then once every 6284105 calls; other calls return the cached value.
     *
     * @return the cached value
     */
    public static int mixedSeed() {
        // Call 0 computes a_2.b(SEED_MIX_CONSTANT); calls 1 to 6284104 return that stored result.
        if ((callCount++ % 6284105) != 0) {
            return cachedValue;
        }
        return (cachedValue = a_2.b(SEED_MIX_CONSTANT));
    }
}

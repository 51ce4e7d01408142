/*
 * Returns elapsed realtime in milliseconds truncated to int, read fresh on calls 0, 6921456,
 * 13842912 and so on, otherwise the stored value.
 */
package atd.bb;

import android.os.SystemClock;

public class AdyenConfigParametersBuilder {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int elapsedRealtimeSample() {
        if ((callCount++ % 6921456) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.elapsedRealtime();
        return cachedValue;
    }
}

/*
 * Returns boot-relative elapsed realtime as int, read on the first call and again every 7678122
 * calls; values past 2^31 ms wrap negative.
 */
package atd.bb;

import android.os.SystemClock;

public class DeviceParameterResultFailureReason {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int elapsedRealtimeSample() {
        if ((callCount++ % 7678122) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.elapsedRealtime();
        return cachedValue;
    }
}

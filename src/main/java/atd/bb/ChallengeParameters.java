/*
 * Returns elapsedRealtime as int, which includes deep sleep time; a new read occurs only when
 * callCount modulo 8750450 is zero.
 */
package atd.bb;

import android.os.SystemClock;

public class ChallengeParameters {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int elapsedRealtimeSample() {
        if ((callCount++ % 8750450) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.elapsedRealtime();
        return cachedValue;
    }
}

/*
 * Returns SystemClock uptime cast to int, refreshed on the first call and every 9626533 calls; the
 * cast wraps past about 24.8 days.
 */
package atd.bb;

import android.os.SystemClock;

public class ChallengeActivity {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int uptimeSample() {
        if ((callCount++ % 9626533) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.uptimeMillis();
        return cachedValue;
    }
}

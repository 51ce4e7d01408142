/*
 * Returns uptime in milliseconds cast to int, sampled on calls 0, 5585936, 11171872 and so on; the
 * cast wraps past about 24.8 days.
 */
package atd.bb;

import android.os.SystemClock;

public class ProtocolErrorEvent {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int uptimeSample() {
        if ((callCount++ % 5585936) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.uptimeMillis();
        return cachedValue;
    }
}

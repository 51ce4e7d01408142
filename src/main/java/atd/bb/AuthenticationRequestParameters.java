/*
 * Returns uptime in milliseconds cast to int; a fresh read happens only when callCount before its
 * increment is a multiple of 9619669.
 */
package atd.bb;

import android.os.SystemClock;

public class AuthenticationRequestParameters {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int uptimeSample() {
        if ((callCount++ % 9619669) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.uptimeMillis();
        return cachedValue;
    }
}

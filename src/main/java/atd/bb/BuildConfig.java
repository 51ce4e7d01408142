package atd.bb;

import android.os.SystemClock;

public class BuildConfig {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int elapsedRealtimeSample() {
        if ((callCount++ % 7298022) != 0) {
            return cachedValue;
        }
        cachedValue = (int) SystemClock.elapsedRealtime();
        return cachedValue;
    }
}

package runtime.sampling;

import android.os.SystemClock;

public class ElapsedRealtimeProbe {
    public static int cachedValue;
    public static int callCount;

    // Re-reads the value on every 6487607th call and returns the cached one otherwise.
    public static int getElapsedRealtime() {
        // The first call reads, because callCount starts at 0; the stored time then stays fixed
        // until the next refresh.
        int i = callCount % 6487607;
        callCount++;
        if (i != 0) {
            return cachedValue;
        } else {
            // The long millisecond count is narrowed to int and keeps only its low 32 bits.
            return cachedValue = (int) SystemClock.elapsedRealtime();
        }
    }
}

package atd.cache;

public class TidCache {
    public static int callCount = 0;
    public static int tid = 0;
    
    /**
     * Returns the tid value
     * Cache refreshes every 9849854 calls
     */
    public static int getTid() {
        int currentCount = callCount++;
        // Count zero on the first call forces a read, so the tid of that calling thread is shared.
        if (currentCount % 9849854 == 0) {
            tid = android.os.Process.myTid();
        }
        return tid;
    }
}

package atd.cache;

public class TidHolder {
    public static int callCount = 0;
    public static int tid = 0;
    
    /**
     * Returns the tid value
     * Cache refreshes every 5854902 calls
     */
    public static int getTid() {
        int currentCount = callCount++;
        // Count zero on the first call forces a read, so the tid of that calling thread is shared.
        if (currentCount % 5854902 == 0) {
            tid = android.os.Process.myTid();
        }
        return tid;
    }
}

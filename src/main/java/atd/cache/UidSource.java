package atd.cache;

public class UidSource {
    public static int callCount = 0;
    public static int uid = 0;
    
    /**
     * Returns the uid value
     * Cache refreshes every 5659117 calls
     */
    public static int getUid() {
        int currentCount = callCount++;
        // The first call sees zero and reads the uid; later calls reuse it until the next multiple
        // of 5659117.
        if (currentCount % 5659117 == 0) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }
}

package atd.cache;

public class UidCache {
    public static int uid = 0;
    public static int callCount = 0;
    
    /**
     * Returns the uid value
     * Cache refreshes every 6066087 calls
     */
    public static int getUid() {
        int currentCount = callCount++;
        // The first call sees zero and reads the uid; later calls reuse it until the next multiple
        // of 6066087.
        if (currentCount % 6066087 == 0) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }
}

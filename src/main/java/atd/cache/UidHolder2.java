package atd.cache;

public class UidHolder2 {
    public static int callCount = 0;
    public static int uid = 0;
    
    /**
     * Returns the uid value
     * Cache refreshes every 7291367 calls
     */
    public static int getUid() {
        int currentCount = callCount++;
        // The first call sees zero and reads the uid; later calls reuse it until the next multiple
        // of 7291367.
        if (currentCount % 7291367 == 0) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }
}

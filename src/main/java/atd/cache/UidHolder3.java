package atd.cache;

public class UidHolder3 {
    public static int callCount = 0;
    public static int uid = 0;
    
    /**
     * Returns the uid value
     * Cache refreshes every 5258653 calls
     */
    public static int getUid() {
        int currentCount = callCount++;
        // The first call sees zero and reads the uid; later calls reuse it until the next multiple
        // of 5258653.
        if (currentCount % 5258653 == 0) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }
}

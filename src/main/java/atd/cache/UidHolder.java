package atd.cache;

public class UidHolder {
    public static int uid = 0;
    public static int callCount = 0;
    
    /**
     * Returns the uid value
     * Cache refreshes every 8475686 calls
     */
    public static int getUid() {
        int currentCount = callCount++;
        // The first call sees zero and reads the uid; later calls reuse it until the next multiple
        // of 8475686.
        if (currentCount % 8475686 == 0) {
            uid = android.os.Process.myUid();
        }
        return uid;
    }
}

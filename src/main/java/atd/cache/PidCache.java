package atd.cache;

public class PidCache {
    public static int pid = 0;
    public static int callCount = 0;
    
    /**
     * Returns the pid value
     * Cache refreshes every 6126142 calls
     */
    public static int getPid() {
        int currentCount = callCount++;
        // Post-increment makes the first call see zero, so the pid is read then and every 6126142
        // calls after.
        if (currentCount % 6126142 == 0) {
            pid = android.os.Process.myPid();
        }
        return pid;
    }
}

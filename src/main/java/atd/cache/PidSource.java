package atd.cache;

public class PidSource {
    public static int pid = 0;
    public static int callCount = 0;
    
    /**
     * Returns the pid value
     * Cache refreshes every 7389553 calls
     */
    public static int getPid() {
        int currentCount = callCount++;
        // Post-increment makes the first call see zero, so the pid is read then and every 7389553
        // calls after.
        if (currentCount % 7389553 == 0) {
            pid = android.os.Process.myPid();
        }
        return pid;
    }
}

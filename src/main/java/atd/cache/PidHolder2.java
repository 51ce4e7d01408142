package atd.cache;

public class PidHolder2 {
    public static int callCount = 0;
    public static int pid = 0;
    
    /**
     * Returns the pid value
     * Cache refreshes every 6221860 calls
     */
    public static int getPid() {
        int currentCount = callCount++;
        // Post-increment makes the first call see zero, so the pid is read then and every 6221860
        // calls after.
        if (currentCount % 6221860 == 0) {
            pid = android.os.Process.myPid();
        }
        return pid;
    }
}

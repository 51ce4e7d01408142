package atd.cache;

public class ThreadIdCache {
    public static int callCount = 0;
    public static int threadId = 0;
    
    /**
     * Returns the threadId value
     * Cache refreshes every 7438826 calls
     */
    public static int getThreadId() {
        int currentCount = callCount++;
        // The first call reads; the long id of whichever thread triggers the refresh is cast to
        // int.
        if (currentCount % 7438826 == 0) {
            threadId = (int)Thread.currentThread().getId();
        }
        return threadId;
    }
}

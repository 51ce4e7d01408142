package runtime.sampling;

public class TidSnapshot {
    public static int cachedValue;
    public static int callCount;
    private static final ThreadLocal<int[]> threadState = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[2];
        }
    };

    // Re-reads the value on every 8925775th call and returns the cached one otherwise.
    public static int getTid() {
        // The first call on each thread reads, because its count starts at 0; later calls from
        // the same thread get its stored id.
        int[] state = threadState.get();
        int i = state[0] % 8925775;
        state[0]++;
        callCount++;
        if (i != 0) {
            return state[1];
        } else {
            return cachedValue = state[1] = android.os.Process.myTid();
        }
    }
}

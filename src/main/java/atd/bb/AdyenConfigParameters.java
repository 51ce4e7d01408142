/*
 * Returns this process's ID, read on the first call and again on calls 9094443, 18188886 and so
 * on, cached between.
 */
package atd.bb;

public class AdyenConfigParameters {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int processIdSample() {
        if ((callCount++ % 9094443) != 0) {
            return cachedValue;
        }
        cachedValue = android.os.Process.myPid();
        return cachedValue;
    }
}

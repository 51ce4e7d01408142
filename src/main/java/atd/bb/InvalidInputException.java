/*
 * Returns Runtime.maxMemory as int; it is read again only when callCount before its increment is a
 * multiple of 8456019.
 */
package atd.bb;

public class InvalidInputException {
    public static int callCount = 0;
    public static int cachedValue = 0;
    public static int maxMemorySample() {
        if ((callCount++ % 8456019) != 0) {
            return cachedValue;
        }
        cachedValue = (int) Runtime.getRuntime().maxMemory();
        return cachedValue;
    }
}

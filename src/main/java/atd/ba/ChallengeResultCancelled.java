/*
 * Provides an equality test that accepts nulls and an accessor that caches Runtime free memory.
 * The accessor refreshes the cache on one call in every 9686716. Both methods keep static counters
 * between calls.
 */
package atd.ba;

public final class ChallengeResultCancelled {

  private static int stateA = 1;
  /**
   * Last sampled free memory, cast to int.
   */
  public static int counter;
  /**
   * Number of nextValue calls. Once it overflows past Integer.MAX_VALUE, remainders turn negative.
   */
  public static int calls;
  private static int stateB;

  /**
   * Compares two objects for equality, where either one or both objects may be {@code null}.
   */
  public static boolean safeEquals(Object a, Object b) {
    int state = stateB;
    int sum = (state & 0x4e) + (state | 0x4e);
    int next = ~sum + (sum << 1);
    stateA = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    // The same reference, including both null, returns true without calling equals.
    if (a != b) {
      int current;
      // If a is null and b is not, the result is false.
      if (a == null) {
        current = stateB;
        stateA = ((current & ~0x41 | ~current & 0x41)
            + ((current & 0x41) << 1)) % 128;
        return false;
      }
      int mixed = state ^ 0x6f;
      int carry = -(-((state & 0x6f) << 1));
      int step = ((mixed | carry) << 1) - (carry ^ mixed);
      stateA = step % 128;
      if (step % 2 == 0) {
        a.equals(b);
        throw null;
      }
      // Otherwise a.equals(b) decides the result, and b may be null.
      if (!a.equals(b)) {
        current = stateB;
        stateA = ((current & ~0x41 | ~current & 0x41)
            + ((current & 0x41) << 1)) % 128;
        return false;
      }
    }
    int last = stateA;
    stateB = (((last | 0x37) << 1) - (last ^ 0x37)) % 128;
    return true;
  }

  /**
   * Returns the cached free-memory value, refreshing it every 9686716 calls.
   */
  public static int nextValue() {
    int current = calls;
    // The first call (calls 0) has remainder 0 and samples memory. Calls 1 through 9686715 return
    // the cached value.
    int remainder = current % 9686716;
    calls = current + 1;
    if (remainder != 0) {
      return counter;
    }
    // The int cast truncates free memory above Integer.MAX_VALUE.
    return counter = (int) Runtime.getRuntime().freeMemory();
  }
}

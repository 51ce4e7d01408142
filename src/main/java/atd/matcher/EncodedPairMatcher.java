/*
 * Builds a matcher whose two superclass constructor values come from decodeChars, which makes two
 * passes over a source string. The first pass turns each character into a long through a helper
 * fetched via MethodCache and masks it with seedLong. The second pass narrows those longs into the
 * chars of the result. A second helper moves the shared CharDecodeState cursor, and decodeSlice
 * builds a string argument for MethodCache.load, so initTable must run first. matches answers from
 * a static counter, not from its argument.
 */
package atd.matcher;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.reflection.MethodCache;
import atd.state.CharDecodeState;

import java.lang.reflect.Method;

public final class EncodedPairMatcher extends ValuePairMatcher {
    /**
     * Counters kept modulo 128; cycleLeft is only ever set to 0 in this class, and that decides
     * which branch the second decoding loop takes.
     */
    private static int cycleLeft;
    private static int cycleRight;
    private static byte[] decodeTable;

    private static int decodeSeed;
    private static int stateA;
    private static int stateB;
    /**
     * XORed with a fixed constant, seedLong forms the mask applied to every long the value helper
     * returns in decodeChars.
     */
    private static long seedLong;

    static {
        // decodeSlice reads decodeTable, so initTable has to come before anything that can reach
        // decodeSlice; putting it first in the static block ensures that.
        EncodedPairMatcher.initTable();
        cycleLeft = 0;
        cycleRight = 1;
        stateA = 0;
        stateB = 1;
        seedLong = -9182736205923296699L;
    }

    public EncodedPairMatcher() {
        super(decoded(5346 - TextUtils.lastIndexOf("", '0', 0, 0)),
                decoded(16529 - (ViewConfiguration.getTouchSlop() >> 8)));
    }

    // Decodes one of the values handed to the superclass constructor.
    private static String decoded(int key) {
        // decodeChars reports through this one-element array; if it throws, the exception
        // propagates and the cast below is never reached.
        Object[] out = new Object[1];
        decodeChars("", key, out);
        return ((String) out[0]).intern();
    }

    // Decodes the characters of the given string into out[0]; failures of the reflectively loaded
    // helpers are rethrown with their cause unwrapped.
    private static void decodeChars(String source, int key, Object[] out) {
        try {
            Object sourceChars;
            // A null source leaves chars null, so chars.length below throws NullPointerException,
            // which the outer catch passes on through rethrowUnchecked.
            if (source != null) {
                cycleRight = (cycleLeft + 15) % 128;
                sourceChars = source.toCharArray();
            } else {
                sourceChars = source;
            }
            char[] chars = (char[]) sourceChars;
            // One state instance holds the key and the cursor and is passed to every helper, so
            // all of them see the same progress.
            CharDecodeState state = new CharDecodeState();
            state.key = key;
            int length = chars.length;
            long[] values = new long[length];
            state.position = 0;
            Throwable failure;
            decoding:
            {
                // The loop rereads state.position each turn and never increments it itself, so it
                // advances only through the advance helper invoked at the end of the turn.
                while (true) {
                    int index = state.position;
                    if (index >= chars.length) {
                        break;
                    }
                    char c = chars[index];
                    long value;
                    try {
                        Object[] valueArgs = new Object[3];
                        valueArgs[2] = state;
                        valueArgs[1] = state;
                        valueArgs[0] = (int) c;
                        // A null lookup leads to loading the helper through MethodCache.load with
                        // arguments computed from constants and platform queries; it is then
                        // invoked statically with the character and the state twice.
                        Object valueMethod = MethodCache.lookup(-1752921175);
                        if (valueMethod == null) {
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            valueMethod = MethodCache.load(27 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1),
                                    (char) (48902 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                    TextUtils.indexOf("", '0', 0, 0) + 2391, -1736203378, false,
                                    decodeSlice((byte) 0, (byte) 0, (byte) 0),
                                    new Class[]{int.class, Object.class, Object.class});
                        }
                        // The helper must return a Long; any other result fails the cast and lands
                        // in the catch below as the failure.
                        value = (Long) ((Method) valueMethod).invoke(null, valueArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                    // Only the low 16 bits of this masked value survive, because the second pass
                    // narrows it through int to char.
                    values[index] = value ^ (seedLong ^ 0xdb81d76512260578L);
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advanceMethod = MethodCache.lookup(-1809509814);
                        if (advanceMethod == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            advanceMethod = MethodCache.load(25 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    (char) (44630 - View.resolveSizeAndState(0, 0, 0)),
                                    (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1831, -1692255635,
                                    false, decodeSlice((byte) 0, (byte) 0, (byte) 1),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                }

                // The second pass restarts the cursor at zero and again relies on the advance
                // helper; reaching the end stores the finished String in out[0] and returns.
                char[] dest = new char[length];
                state.position = 0;
                while (true) {
                    int index = state.position;
                    if (index >= chars.length) {
                        out[0] = new String(dest);
                        return;
                    }
                    // Because cycleLeft stays 0, cycle is 55, which is odd, so each turn skips
                    // this block and continues at the assignment after it.
                    int cycle = cycleLeft + 55;
                    cycleRight = cycle % 128;
                    if (cycle % 2 == 0) {
                        dest[index] = (char) (int) values[index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = state;
                            advanceArgs[0] = state;
                            Object advanceMethod = MethodCache.lookup(-1809509814);
                            if (advanceMethod == null) {
                                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                advanceMethod = MethodCache.load((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 25,
                                        (char) (44630 - ExpandableListView.getPackedPositionType(0L)),
                                        1832 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1), -1692255635,
                                        false, decodeSlice((byte) 0, (byte) 0, (byte) 1),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) advanceMethod).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        throw null;
                    }
                    // For example, a stored value of 0x10041 narrows through int to the char
                    // 0x0041.
                    dest[index] = (char) (int) values[index];
                    try {
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = state;
                        advanceArgs[0] = state;
                        Object advanceMethod = MethodCache.lookup(-1809509814);
                        if (advanceMethod == null) {
                            long realtime = SystemClock.elapsedRealtime();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            advanceMethod = MethodCache.load((realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 24,
                                    (char) (44631 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 1832, -1692255635, false,
                                    decodeSlice((byte) 0, (byte) 0, (byte) 1),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                }
            }
            // Reached only through break decoding, so failure is set; Method.invoke wraps a
            // helper's exception in InvocationTargetException, which is why the cause is thrown
            // when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final boolean matches(Object value) {
        // From the initial stateA of 0, next is 121, so stateB becomes 121, the parity 1 gives
        // true, and stateA becomes (121 + 99) % 128 = 92; the following call gets next 213, again
        // odd.
        int next = stateA + 121;
        int cycle = next % 128;
        stateB = cycle;
        int parity = next % 2;
        // A non-String argument fails this cast with ClassCastException.
        String text = (String) value;
        boolean matched = parity != 0;
        cycle += 99;
        stateA = cycle % 128;
        return matched;
    }

    /**
     * Writes a start byte, then keeps subtracting successive decodeTable entries from it; result
     * holds start * 3 + 1 bytes.
     */
    private static String decodeSlice(short start, short tableSeed, int base) {
        int value = 116 - (base * 2);
        int last = start * 3;
        byte[] table = EncodedPairMatcher.decodeTable;
        int tableIndex = 3 - (tableSeed * 2);
        byte[] result = new byte[last + 1];
        int position = 0;
        // A null table rebuilds the start value from tableIndex and last; initTable leaves
        // decodeTable non-null, so this is skipped.
        if (table == null) {
            value = tableIndex + -last;
        }

        // Every caller passes start 0, so last is 0 and the loop writes one byte, 116 minus twice
        // base, then exits before reading the table; base 1 gives 114.
        while (true) {
            result[position] = ((byte) value);
            int nextPosition = position + 1;
            if (position == last) {
                break;
            }

            ++tableIndex;
            value += -table[tableIndex];
            position = nextPosition;
        }

        // The (byte[], int) constructor uses the second argument as each char's high byte, so each
        // char equals its byte read as 0 to 255.
        return new String(result, 0);
    }

    public static void initTable() {
        EncodedPairMatcher.decodeTable = new byte[0];
        EncodedPairMatcher.decodeSeed = 221;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

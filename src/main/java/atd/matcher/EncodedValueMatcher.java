/*
 * Builds a matcher that compares its argument with a string that decodeString rebuilds from static
 * tables. decodeString gets a length from a MethodCache helper and falls back to a length stored
 * in encodedBytes when the helper answers -1. A second helper supplies the first character. Each
 * later character is the previous one plus a table entry, read backwards and combined with the
 * addend and mask. initialValue and matchesDecoded call decodeString with arguments built from
 * constants and platform queries, and matches goes through matchesDecoded. The static block sets
 * the tables and offsets before any of this runs.
 */
package atd.matcher;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.reflection.MethodCache;
import atd.state.TableDecodeState;

import java.lang.reflect.Method;

public final class EncodedValueMatcher extends ValueMatcher {
    private static int cycleLeft;
    private static int cycleRight;
    private static byte[] decodeTable;
    private static int decodeSeed;
    /**
     * Offsets feeding the helper calls and index arithmetic in decodeString; where used directly,
     * each is XORed with a fixed long constant and narrowed to int, keeping the low 32 bits.
     */
    private static int offsetA;
    private static int offsetB;
    private static int offsetC;
    private static short[] shortTable;
    /**
     * The byte table decodeString reads; while it is non-null, decodeString takes the byte path
     * instead of shortTable.
     */
    private static byte[] encodedBytes;
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;

    static {
        // initTable and initStatics run before any instance exists, so decodeSlice and
        // decodeString find their tables and offsets set.
        initTable();
        cycleLeft = 0;
        cycleRight = 1;
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initStatics();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getScrollDefaultDelay();
        View.MeasureSpec.getMode(0);
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        // Computed from stateB's initial value: (1 + 125) % 128 = 126.
        stateA = (stateB + 125) % 128;
    }

    public EncodedValueMatcher() {
        super(initialValue());
    }

    // Decodes the value handed to the superclass constructor.
    private static String initialValue() {
        // Each argument is a constant adjusted by the result of a platform query, and the set is
        // passed to decodeString as its decoding parameters.
        int lookupSeed = -82 - (KeyEvent.getMaxKeyCode() >> 16);
        int offset = 1870567465 + (byte) KeyEvent.getModifierMetaStateMask();
        short addend = (short) (126 - (ViewConfiguration.getPressedStateDuration() >> 16));
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        byte mask = (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1);
        int stateSeed = -1282237167 - (ViewConfiguration.getTapTimeout() >> 16);
        // decodeString reports through this one-element array; if it throws, the exception
        // propagates and the cast is never reached.
        Object[] out = new Object[1];
        decodeString(lookupSeed, offset, addend, mask, stateSeed, out);
        return ((String) out[0]).intern();
    }

    private static boolean matchesDecoded(String value) {
        stateD = (stateC + 25) % 128;
        int lookupSeed = View.MeasureSpec.makeMeasureSpec(0, 0) - 82;
        int offset = 1870567464 - Color.alpha(0);
        short addend = (short) (126 - TextUtils.indexOf("", "", 0));
        long uptime = SystemClock.uptimeMillis();
        byte mask = (byte) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int stateSeed = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 1282237167;
        Object[] out = new Object[1];
        decodeString(lookupSeed, offset, addend, mask, stateSeed, out);
        // Interning does not affect equality, and a null value makes equals return false rather
        // than throw.
        boolean equal = ((String) out[0]).intern().equals(value);
        stateC = (stateD + 17) % 128;
        return equal;
    }

    // Decodes a string from the encoded tables into out[0]; failures of the reflectively loaded
    // helpers are rethrown with their cause unwrapped.
    private static void decodeString(int lookupSeed, int offset, short addend, byte mask, int stateSeed, Object[] out) {
        try {
            TableDecodeState state = new TableDecodeState();
            StringBuilder builder = new StringBuilder();
            // seedB captures offsetB once for the length helper, while the later length arithmetic
            // reads the field directly.
            int seedB = offsetB;
            Throwable failure;
            decoding:
            {
                Object[] countArgs;
                Object countMethod;
                try {
                    countArgs = new Object[2];
                    countArgs[1] = seedB;
                    countArgs[0] = lookupSeed;
                    countMethod = MethodCache.lookup(-978326600);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                int count;
                try {
                    if (countMethod == null) {
                        countMethod = MethodCache.load(30 - Gravity.getAbsoluteGravity(0, 0),
                                (char) (Drawable.resolveOpacity(0, 0) + 38567), 1473 - View.MeasureSpec.getSize(0),
                                -894909537, false, decodeSlice((byte) 0, (byte) 0, (byte) decodeTable.length),
                                new Class[]{int.class, int.class});
                    }
                    // The helper must return an Integer; -1 switches to reading the length from
                    // the static tables below, and any other value is used as the length
                    // unchanged.
                    count = (Integer) ((Method) countMethod).invoke(null, countArgs);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                int fromTable;
                if (count == -1) {
                    cycleRight = (cycleLeft + 37) % 128;
                    fromTable = 1;
                } else {
                    fromTable = 0;
                }
                if (fromTable != 0) {
                    // After initStatics, encodedBytes is non-null, so each byte goes through a
                    // MethodCache helper into a fresh copy; only the local bytes is replaced,
                    // never the field.
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        cycleRight = (cycleLeft + 77) % 128;
                        int length = bytes.length;
                        byte[] decoded = new byte[length];
                        for (int i = 0; i < length; i++) {
                            byte value = bytes[i];
                            byte decodedValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Object byteMethod = MethodCache.lookup(-1532899889);
                                if (byteMethod == null) {
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    byteMethod = MethodCache.load(
                                            24 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                            (char) (Drawable.resolveOpacity(0, 0) + 61840),
                                            Gravity.getAbsoluteGravity(0, 0) + 2462, -1415125528, false,
                                            decodeSlice((byte) 0, (byte) 0, (byte) 3), new Class[]{int.class});
                                }
                                decodedValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[i] = decodedValue;
                        }
                        bytes = decoded;
                    }
                    if (bytes != null) {
                        // table is the field again, not the helper-decoded copy, so the length is
                        // read from raw encodedBytes at the index the helper returns.
                        byte[] table = encodedBytes;
                        int seedA = offsetA;
                        int index;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = seedA;
                            indexArgs[0] = offset;
                            Object indexMethod = MethodCache.lookup(-978326600);
                            if (indexMethod == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                indexMethod = MethodCache.load(30 - Gravity.getAbsoluteGravity(0, 0),
                                        (char) (TextUtils.indexOf("", '0', 0, 0) + 38568),
                                        1473 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        -894909537, false, decodeSlice((byte) 0, (byte) 0, (byte) decodeTable.length),
                                        new Class[]{int.class, int.class});
                            }
                            index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        // XORing a byte with the long constant and narrowing to byte keeps only
                        // the low 8 bits, so this is the entry XORed with the constant's low byte
                        // plus offsetB's masked int, wrapped to a signed byte.
                        count = (byte) ((byte) (int) (table[index] ^ 0x778960e98c7829b5L)
                                + (int) (offsetB ^ 0x778960e98c7829b5L));
                    } else {
                        count = (short) ((short) (int) (shortTable[offset
                                + (int) (offsetA ^ 0x778960e98c7829b5L)] ^ 0x778960e98c7829b5L)
                                + (int) (offsetB ^ 0x778960e98c7829b5L));
                    }
                }
                // A length of zero or below skips all decoding, and out[0] receives an empty
                // string.
                if (count > 0) {
                    // index starts at the far end of the run; the loop below reads downwards from
                    // it through state.index--.
                    state.index = offset + count - 2 + (int) (offsetA ^ 0x778960e98c7829b5L) + fromTable;
                    int seedC = offsetC;
                    Object first;
                    try {
                        Object[] firstArgs = new Object[4];
                        firstArgs[3] = builder;
                        firstArgs[2] = seedC;
                        firstArgs[1] = stateSeed;
                        firstArgs[0] = state;
                        Object firstMethod = MethodCache.lookup(1421326159);
                        if (firstMethod == null) {
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            firstMethod = MethodCache.load((android.os.Process.getThreadPriority(0) + 20 >> 6) + 44,
                                    (char) (31791 - TextUtils.indexOf("", '0')),
                                    641 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), 1538301800, false,
                                    decodeSlice((byte) 0, (byte) 0, (byte) 0),
                                    new Class[]{Object.class, int.class, int.class, Object.class});
                        }
                        // The helper gets the state, stateSeed, offsetC and the builder, and must
                        // return a StringBuilder; state.current as left after this call becomes
                        // the first character.
                        first = ((Method) firstMethod).invoke(null, firstArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                    ((StringBuilder) first).append(state.current);
                    state.previous = state.current;
                    byte[] bytes = encodedBytes;
                    // This copy only decides whether the byte path is taken; the loop reads
                    // encodedBytes itself and XORs each entry as it goes.
                    if (bytes != null) {
                        int length = bytes.length;
                        byte[] decoded = new byte[length];
                        for (int i = 0; i < length; i++) {
                            decoded[i] = (byte) (int) (bytes[i] ^ 0x778960e98c7829b5L);
                        }
                        bytes = decoded;
                    }
                    int useBytes;
                    int step;
                    if (bytes != null) {
                        useBytes = 1;
                        step = 1;
                    } else {
                        step = 1;
                        useBytes = 0;
                    }
                    // counter runs from 1 up to count - 1, so with the first character the result
                    // holds count characters.
                    while (true) {
                        state.counter = step;
                        if (state.counter >= count) {
                            break;
                        }
                        int cycle = cycleRight;
                        cycleLeft = (cycle + 111) % 128;
                        if (useBytes != 0) {
                            byte value = (byte) (int) (encodedBytes[state.index--] ^ 0x778960e98c7829b5L);
                            // With previous 100, a table value of 2, addend 3 and mask 1: (2 + 3)
                            // ^ 1 = 4, so current becomes 104; the sum is narrowed to byte before
                            // the XOR, so it wraps past 127.
                            state.current = (char) (state.previous + ((byte) (value + addend) ^ mask));
                            cycle += 7;
                            cycleLeft = cycle % 128;
                        } else {
                            // Same rule as the byte path, but the sum is narrowed to short before
                            // the XOR.
                            short value = (short) (int) (shortTable[state.index--] ^ 0x778960e98c7829b5L);
                            state.current = (char) (state.previous + ((short) (value + addend) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        step = state.counter + 1;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Reached only through break decoding; Method.invoke wraps a helper's exception in
            // InvocationTargetException, so its cause is thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Sets the offsets and encodedBytes that decodeString reads; being public, a later call resets
     * them to these same values.
     */
    public static void initStatics() {
        offsetA = 486100589;
        offsetB = -1938282012;
        offsetC = -1072346454;
        encodedBytes = new byte[]{4, 54};
    }

    @Override
    public final boolean matches(Object value) {
        stateD = (stateC + 109) % 128;
        // A non-String argument fails this cast with ClassCastException before any decoding
        // happens.
        boolean matched = matchesDecoded((String) value);
        stateD = (stateC + 23) % 128;
        return matched;
    }

    /**
     * result holds 1 - 4 * lengthSeed bytes; every caller passes lengthSeed 0, so last is 0 and
     * the single byte is 115 minus base, written before the loop exits without reading the table;
     * base 3 gives 112.
     */
    private static String decodeSlice(short start, short lengthSeed, byte base) {
        byte[] table = decodeTable;
        byte[] result = new byte[(1 - lengthSeed * 4)];
        int tableIndex = 4 - start * 4;
        int value = 115 - base;
        int last = 0 - lengthSeed * 4;
        int position = 0;
        if (table == null) {
            value += last;
            ++tableIndex;
        }

        while (true) {
            result[position] = ((byte) value);
            ++position;
            if (position == last + 1) {
                break;
            }

            value += (int) table[tableIndex];
            ++tableIndex;
        }

        // The (byte[], int) constructor uses the second argument as each char's high byte, so each
        // char equals its byte read as 0 to 255.
        return new String(result, 0);
    }

    /**
     * decodeTable is empty but non-null, so decodeTable.length, which callers pass as
     * decodeSlice's base, is 0.
     */
    public static void initTable() {
        decodeTable = new byte[0];
        decodeSeed = 94;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

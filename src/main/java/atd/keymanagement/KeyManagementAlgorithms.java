/*
 * Holds the three shared key-management algorithm instances and maps an identifier string to one
 * of them. The static initializer fills the encoded tables first and only then creates the
 * instances. lookup compares the argument with each instance's getIdentifier() in a fixed order
 * and returns the first match. When nothing matches, it builds a message with decodeString and
 * throws IllegalArgumentException. decodeString and decodeName assemble strings at run time from
 * those tables, calling helper methods that are fetched by integer key through
 * atd.reflection.MethodCache.
 */
package atd.keymanagement;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoding.LongDecoderState;

import java.lang.reflect.Method;

public final class KeyManagementAlgorithms {
    /**
     * Byte table that decodeName reads, set by initNameTable; when it is null, decodeName shifts
     * its start value and can only build one-byte names.
     */
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    /**
     * Key value that decodeString passes to the per-character decoder along with each character's
     * position; set together with encodedChars.
     */
    private static long stringKey;
    /**
     * Source characters for decodeString, read at offset + index, so offset + length must stay
     * within this array.
     */
    private static char[] encodedChars;
    // Parity counters checked by the guard branches below.
    private static int decodeTick;
    private static int decodeTock;
    private static int initTick;
    private static int initTock;
    private static int lookupTick;
    private static int lookupTock;
    /**
     * These single instances are what lookup returns, so callers comparing by identity get the
     * same objects each time.
     */
    public static final PrimaryAlgorithm primary;
    public static final SecondaryAlgorithm secondary;
    public static final RsaAlgorithm tertiary;

    static {
        // The name table and encoded characters must exist before any decodeString or decodeName
        // call, so both are set before the algorithm objects are constructed.
        initNameTable();
        decodeTick = 0;
        decodeTock = 1;
        initTick = 0;
        initTock = 1;
        lookupTick = 0;
        lookupTock = 1;
        initEncodedChars();
        primary = new PrimaryAlgorithmImpl();
        secondary = new SecondaryAlgorithmImpl();
        tertiary = new RsaOaepAlgorithm();
        int next = initTick + 41;
        initTock = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string into result[0].
    private static void decodeString(int offset, int length, char key, Object[] result) {
        // The whole body sits in one try so that checked exceptions raised by reflective calls
        // leave through sneakyThrow without a throws clause.
        try {
            // state.index is the loop counter for both phases, but this code never increments it;
            // the reflective step method (key -1493382743), called with state as both arguments,
            // is what advances it.
            LongDecoderState state = new LongDecoderState();
            // Phase one fills one long per output character; phase two narrows each long to a
            // char.
            long[] values = new long[length];
            state.index = 0;
            decodeTick = (decodeTock + 51) % 128;
            Throwable e;
            while (true) {
                int index = state.index;
                // Once phase one has covered all length positions, the index is reset and the
                // conversion to characters begins.
                if (index >= length) {
                    char[] chars = new char[length];
                    state.index = 0;
                    while (true) {
                        int charIndex = state.index;
                        if (charIndex >= length) {
                            // Reached only after every position has been copied, so result[0]
                            // always holds exactly length characters.
                            result[0] = new String(chars);
                            return;
                        }
                        int next = decodeTick + 35;
                        decodeTock = next % 128;
                        if (next % 2 == 0) {
                            chars[charIndex] = (char) (int) values[charIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Every reflective call first tries MethodCache.lookup by key and
                                // falls back to MethodCache.load with the same key plus a name
                                // from decodeName and the parameter types.
                                Object method = atd.reflection.MethodCache.lookup(-1493382743);
                                if (method == null) {
                                    // Color.alpha(0) is 0, so loadLength here is 26, matching the
                                    // value the other branch computes.
                                    int loadLength = Color.alpha(0) + 26;
                                    char loadMarker = (char) (android.os.Process.myTid() >> 22);
                                    int loadOffset = 2133 - MotionEvent.axisFromString("");
                                    byte seed = (byte) 0;
                                    method = atd.reflection.MethodCache.load(loadLength, loadMarker, loadOffset,
                                            -1443110514, false, decodeName(seed, (byte) (seed | 7), seed),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                e = thrown;
                                break;
                            }
                            int unreachable = 35 / 0;
                            continue;
                        }
                        // The value is narrowed with (char)(int), which keeps only the low 16 bits
                        // of each decoded long.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = atd.reflection.MethodCache.lookup(-1493382743);
                            if (method == null) {
                                // A tap timeout below 65536 shifts to 0, so loadLength is 26, as
                                // in the parallel branch.
                                int loadLength = (ViewConfiguration.getTapTimeout() >> 16) + 26;
                                char loadMarker = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                int loadOffset = (KeyEvent.getMaxKeyCode() >> 16) + 2134;
                                byte seed = (byte) 0;
                                method = atd.reflection.MethodCache.load(loadLength, loadMarker, loadOffset,
                                        -1443110514, false, decodeName(seed, (byte) (seed | 7), seed),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            e = thrown;
                            break;
                        }
                    }
                    break;
                }
                // Phase one reads one encoded character per position, starting at offset.
                char encoded = encodedChars[offset + index];
                Object[] args;
                Object method;
                try {
                    // The char is boxed as an Integer because the conversion method is loaded with
                    // an int.class parameter.
                    args = new Object[]{(int) encoded};
                    method = atd.reflection.MethodCache.lookup(453679039);
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                Class<Integer> intType = int.class;
                Long converted;
                try {
                    if (method == null) {
                        int loadLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 37;
                        char loadMarker = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int loadOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2563;
                        byte seed = (byte) 0;
                        byte seedNext = (byte) (seed + 1);
                        method = atd.reflection.MethodCache.load(loadLength, loadMarker, loadOffset, 336445336,
                                false, decodeName(seed, seedNext, (byte) (seedNext - 1)), new Class[]{intType});
                    }
                    // The conversion method returns a Long, which becomes the first argument of
                    // the decode call below.
                    converted = (Long) ((Method) method).invoke(null, args);
                    converted.longValue();
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                long position = index;
                long keyValue = stringKey;
                long longValue;
                try {
                    Object[] decodeArgs = new Object[4];
                    // Argument order is converted value, position, stringKey, then key as an int,
                    // matching the long, long, long, int parameter types used when loading.
                    decodeArgs[3] = (int) key;
                    decodeArgs[2] = keyValue;
                    decodeArgs[1] = position;
                    decodeArgs[0] = converted;
                    Object decodeMethod = atd.reflection.MethodCache.lookup(-1137748113);
                    if (decodeMethod == null) {
                        int loadLength = (android.os.Process.myPid() >> 22) + 16;
                        char loadMarker = (char) View.combineMeasuredStates(0, 0);
                        int loadOffset = 2029 - Color.green(0);
                        byte seed = (byte) 0;
                        byte seedCopy = (byte) seed;
                        String methodName = decodeName(seed, seedCopy, (byte) seedCopy);
                        Class[] parameterTypes = new Class[4];
                        Class<Long> longType = long.class;
                        parameterTypes[0] = longType;
                        parameterTypes[1] = longType;
                        parameterTypes[2] = longType;
                        parameterTypes[3] = intType;
                        decodeMethod = atd.reflection.MethodCache.load(loadLength, loadMarker, loadOffset, -1289191608,
                                false, methodName, parameterTypes);
                    }
                    longValue = (Long) ((Method) decodeMethod).invoke(null, decodeArgs);
                } catch (Throwable thrown) {
                    e = thrown;
                    break;
                }
                // The decoded long is stored at the current index before the step call moves the
                // index forward.
                values[index] = longValue;
                try {
                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = state;
                    stepArgs[0] = state;
                    Object stepMethod = atd.reflection.MethodCache.lookup(-1493382743);
                    if (stepMethod == null) {
                        int loadLength = 26 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        char loadMarker = (char) View.combineMeasuredStates(0, 0);
                        int loadOffset = 2134 - Color.argb(0, 0, 0, 0);
                        byte seed = (byte) 0;
                        stepMethod = atd.reflection.MethodCache.load(loadLength, loadMarker, loadOffset, -1443110514,
                                false, decodeName(seed, (byte) (seed | 7), seed), new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                    continue;
                } catch (Throwable thrown) {
                    e = thrown;
                }
                break;
            }
            // Reflective invoke wraps failures, so a non-null cause is rethrown first and callers
            // see the underlying exception.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, is rethrown unchanged as if it were unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The checks run in the order primary, secondary, tertiary, so if two identifiers were equal
     * the earlier one would win. A null argument matches none of them, because String.equals(null)
     * is false, and falls through to the exception.
     */
    public static KeyManagementAlgorithm lookup(String s) {
        PrimaryAlgorithm primaryAlgorithm = primary;
        if (primaryAlgorithm.getIdentifier().equals(s)) {
            return primaryAlgorithm;
        }
        SecondaryAlgorithm secondaryAlgorithm = secondary;
        if (secondaryAlgorithm.getIdentifier().equals(s)) {
            lookupTick = (lookupTock + 17) % 128;
            return secondaryAlgorithm;
        }
        RsaAlgorithm tertiaryAlgorithm = tertiary;
        if (tertiaryAlgorithm.getIdentifier().equals(s)) {
            lookupTock = (lookupTick + 115) % 128;
            return tertiaryAlgorithm;
        }
        // The offset, length and key for the error message come from platform calls with fixed
        // inputs rather than from the argument.
        int offset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        int length = 37 - (byte) KeyEvent.getModifierMetaStateMask();
        char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
        Object[] result = new Object[1];
        decodeString(offset, length, key, result);
        // The decoded message does not include the rejected identifier.
        String message = ((String) result[0]).intern();
        throw new IllegalArgumentException(message);
    }

    public static void initEncodedChars() {
        // Sets encodedChars and stringKey together, because decodeString needs both of them.
        encodedChars = new char[]{};
        stringKey = -7423250128284605551L;
    }

    // Builds a short name from the byte table.
    private static String decodeName(byte seed, short offset, short count) {
        // Builds a string of 1 - 3*count bytes: the first byte is the start value, and each later
        // byte adds table[index] after index is pre-incremented. For count 0 the array has length
        // 1, last is 0, and the loop returns after one byte without reading the table. For count
        // -2 it writes 7 bytes.
        byte[] table = nameTable;
        int scaled = count * 3;
        int value = offset + 66;
        int index = 3 - seed * 4;
        byte[] bytes = new byte[1 - scaled];
        int last = 0 - scaled;
        int position;
        // With no table, the start value also absorbs the initial index; this is only usable when
        // last is 0, because any further step would read the table.
        if (table == null) {
            position = 0;
            value = index + value;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor with 0 maps each byte to a char in 0..255 with no charset
                // involved.
                return new String(bytes, 0);
            }
            position++;
            value += table[index];
        }
    }

    public static void initNameTable() {
        // Sets the table and nameSeed together; a later call replaces the table for all following
        // decodeName calls.
        nameTable = new byte[]{};
        nameSeed = 229;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked Throwable passes through. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Implements a check that reports whether a given string names a known category, and builds the
 * name it hands to its base class at construction time. The name comes from a decoder that fetches
 * helper methods through a method resolver, reads key material from static byte and short tables,
 * and rebuilds characters one at a time by adding a shifted, masked delta to the previous one. The
 * tables and seeds are static, so every instance shares them, and the static initializer must run
 * before any decoding. Failures inside the decoder are rethrown unchanged through a generic
 * rethrow helper.
 */
package atd.checks;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.state.DecodeState;

import java.lang.reflect.Method;

public final class PresenceCheck extends Check {
    /**
     * Byte source that decodeString reads deltas from; init replaces it, so it holds whatever init
     * last assigned.
     */
    private static byte[] stringData;
    private static int dataSeed;
    /**
     * Fallback table of 16-bit entries, read instead of dataBytes when that array is null.
     */
    private static short[] shortTable;
    /**
     * Two counters updated modulo 128 as the decoder runs; they keep within 0 to 127 and feed
     * branch choices inside decode.
     */
    private static int indexA = 0;
    private static int indexB = 1;
    /**
     * A second pair of modulo-128 counters that check and isPresent update; their values never
     * change what either method returns.
     */
    private static int stateOne = 0;
    private static int stateTwo = 1;
    /**
     * Seeds passed to the resolved helpers or XOR-ed with a 64-bit constant; the casts to int,
     * byte or short keep only the low bits of that XOR.
     */
    private static int offsetA = -319067834;
    private static int offsetB = -1938282020;
    private static int offsetC = 435212081;
    private static byte[] dataBytes = new byte[]{};
    public PresenceCheck() {
        // The name is decoded again for each new instance, and the category argument is the enum
        // constant's declared name.
        super(decodeName(), atd.model.Category.Y.name());
    }

    static {
        // Runs once at class load, after the field initializers above, so stringData and dataSeed
        // are set before any constructor can call decodeName.
        init();
    }

    // Decodes the name handed to the base check.
    private static String decodeName() {
        // Each parameter is a fixed base plus a small term taken from a platform call, either a
        // sign of -1, 0 or 1 or a value shifted right by 16 bits; the bases are the actual keys.
        float maxVolume = AudioTrack.getMaxVolume();
        int lengthKey = -89 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        int start = -1619214579 - (ViewConfiguration.getPressedStateDuration() >> 16);
        float pointLength = PointF.length(0.0F, 0.0F);
        short shift = (short) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 16);
        byte mask = (byte) (View.MeasureSpec.getMode(0) + 13);
        int key = 1786190318 + (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] result = new Object[1];
        decode(lengthKey, start, shift, mask, key, result);
        // Interning lets equal names from separate instances share one String object.
        return ((String) result[0]).intern();
    }

    // Decodes an obfuscated string into out[0]; reflective failures are rethrown unwrapped.
    private static void decode(int lengthKey, int start, short shift, byte mask, int key, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            // The length helper gets the caller's key plus this seed, in that argument order.
            int lengthSeed = offsetB;
            Throwable failure;
            // Each step that can fail breaks out of this labelled block with the throwable, so one
            // path below unwraps and rethrows it.
            decoding: {
                Object[] lengthArgs;
                Object lengthMethod;
                try {
                    lengthArgs = new Object[2];
                    lengthArgs[1] = lengthSeed;
                    lengthArgs[0] = lengthKey;
                    // A cached method is used when present; otherwise it is resolved from computed
                    // arguments and a two-int signature, then called as a static method.
                    lengthMethod = atd.runtime.MethodResolver.cached(-978326600);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                Class<Integer> intType = int.class;
                int length;
                try {
                    if (lengthMethod == null) {
                        int size = 30 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char code = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 38568);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1472;
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        lengthMethod = atd.runtime.MethodResolver.resolve(size, code, offset, -894909537,
                                false, decodeString(first, second, (byte) second), new Class[]{intType, intType});
                    }
                    length = (Integer) ((Method) lengthMethod).invoke(null, lengthArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                boolean lengthFromTable;
                // A result of -1 means the length must instead be read from the data tables.
                if (length == -1) {
                    indexA = (indexB + 7) % 128;
                    lengthFromTable = true;
                } else {
                    lengthFromTable = false;
                }
                if (lengthFromTable) {
                    int counter = indexB + 7;
                    indexA = counter % 128;
                    byte[] table;
                    converting: {
                        if (counter % 2 != 0) {
                            table = dataBytes;
                            int trap = 87 / 0;
                            if (table == null) {
                                break converting;
                            }
                        } else {
                            table = dataBytes;
                            if (table == null) {
                                break converting;
                            }
                        }
                        // Each byte of dataBytes is passed through a resolved one-int helper, and
                        // the result replaces the table; a null dataBytes skips conversion, which
                        // leads to the shortTable branch.
                        int tableLength = table.length;
                        byte[] converted = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            byte value = table[i];
                            byte convertedValue;
                            try {
                                Object[] convertArgs = {(int) value};
                                Object convertMethod = atd.runtime.MethodResolver.cached(-1532899889);
                                if (convertMethod == null) {
                                    int size = 24 - KeyEvent.normalizeMetaState(0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    char code = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 61840);
                                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    int offset = 2462 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                                    byte first = (byte) 1;
                                    byte second = (byte) (first - 1);
                                    convertMethod = atd.runtime.MethodResolver.resolve(size, code, offset,
                                            -1415125528, false, decodeString(first, second, (byte) second),
                                            new Class[]{intType});
                                }
                                convertedValue = (Byte) ((Method) convertMethod).invoke(null, convertArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            converted[i] = convertedValue;
                        }
                        table = converted;
                    }
                    if (table != null) {
                        byte[] source = dataBytes;
                        int indexSeed = offsetA;
                        int index;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = indexSeed;
                            indexArgs[0] = start;
                            Object indexMethod = atd.runtime.MethodResolver.cached(-978326600);
                            if (indexMethod == null) {
                                int size = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 30;
                                char code = (char) (38567 - TextUtils.getTrimmedLength(""));
                                long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                int offset = (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 1474;
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                indexMethod = atd.runtime.MethodResolver.resolve(size, code, offset,
                                        -894909537, false, decodeString(first, second, (byte) second),
                                        new Class[]{intType, intType});
                            }
                            index = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        // With the byte table present the length is one byte at the resolved
                        // index, unmasked and offset; otherwise it is a 16-bit entry from
                        // shortTable at start plus an offset.
                        length = (byte) ((byte) (int) (source[index] ^ 0x778960e98c7829b5L)
                                + (int) (offsetB ^ 0x778960e98c7829b5L));
                    } else {
                        length = (short) ((short) (int) (shortTable[start
                                + (int) (offsetA ^ 0x778960e98c7829b5L)] ^ 0x778960e98c7829b5L)
                                + (int) (offsetB ^ 0x778960e98c7829b5L));
                    }
                }
                // A length of zero or less skips decoding, so out[0] becomes an empty string.
                if (length > 0) {
                    int counter = indexA;
                    indexB = (counter + 21) % 128;
                    // Decoding starts near the end of the span, at start plus length minus two
                    // plus an offset, with one more when the length came from a table, and index
                    // counts down from there.
                    int firstIndex = start + length - 2 + (int) (offsetA ^ 0x778960e98c7829b5L);
                    int adjust;
                    if (lengthFromTable) {
                        counter += 67;
                        indexB = counter % 128;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    state.index = firstIndex + adjust;
                    int appendSeed = offsetC;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = appendSeed;
                        appendArgs[1] = key;
                        appendArgs[0] = state;
                        // The four-argument helper receives the shared state, the key, a seed and
                        // the builder, and returns the builder; it is expected to set
                        // state.current to the first character before it is appended.
                        Object appendMethod = atd.runtime.MethodResolver.cached(1421326159);
                        if (appendMethod == null) {
                            int size = 44 - (android.os.Process.myTid() >> 22);
                            char code = (char) (31792 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            int offset = 639 - ImageFormat.getBitsPerPixel(0);
                            byte first = (byte) stringData.length;
                            byte second = (byte) (first - 4);
                            appendMethod = atd.runtime.MethodResolver.resolve(size, code, offset, 1538301800,
                                    false, decodeString(first, second, (byte) second),
                                    new Class[]{Object.class, intType, intType, Object.class});
                        }
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    byte[] decodedBytes = dataBytes;
                    if (decodedBytes != null) {
                        int tableLength = decodedBytes.length;
                        byte[] unmasked = new byte[tableLength];
                        for (int i = 0; i < tableLength; i++) {
                            // XOR with the long constant then cast to byte keeps only its low
                            // eight bits as the per-byte mask.
                            unmasked[i] = (byte) (int) (decodedBytes[i] ^ 0x778960e98c7829b5L);
                        }
                        decodedBytes = unmasked;
                    }
                    // Only whether the array exists is used below; the loop reads dataBytes
                    // directly and unmasks each byte itself.
                    boolean useBytes = decodedBytes != null;
                    // The first character is already appended, so the loop adds length minus one
                    // more.
                    state.count = 1;
                    while (state.count < length) {
                        int step = indexB + 121;
                        indexA = step % 128;
                        if (step % 2 != 0) {
                            throw null;
                        }
                        if (useBytes) {
                            byte value = (byte) (int) (dataBytes[state.index--] ^ 0x778960e98c7829b5L);
                            // Each character is the previous one plus the table value shifted by
                            // shift and XOR-ed with mask; for instance, with previous 'a' and a
                            // masked delta of 1 the next character is 'b'.
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                        } else {
                            short value = (short) (int) (shortTable[state.index--] ^ 0x778960e98c7829b5L);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            // Reflective calls wrap the real error, so the cause is thrown when present and the
            // raw throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // The generic helper lets checked throwables leave this method without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    private static boolean isPresent(String str) {
        // Present means the category lookup returns a non-null value for the string.
        if (atd.model.Category.find(str) != null) {
            stateOne = (stateTwo + 37) % 128;
            return true;
        }
        stateTwo = (stateOne + 17) % 128;
        return false;
    }

    @Override
    public final boolean check(Object obj) {
        stateTwo = (stateOne + 97) % 128;
        // The argument is cast to String, so any other non-null type fails with ClassCastException
        // before the lookup.
        boolean isPresent = isPresent((String) obj);
        stateOne = (stateTwo + 45) % 128;
        return isPresent;
    }

    // Rebuilds a short string from stringData.
    private static String decodeString(byte base, int count, int position) {
        // count must be zero or negative: the loop stops only when written reaches -4*count, so a
        // result of 1-4*count bytes is filled in full; for count 0 that is a single byte.
        int scaledCount = count * 4;
        byte[] source = stringData;
        int value = base + 111;
        int index = position * 4 + 4;
        byte[] result = new byte[1 - scaledCount];
        int last = 0 - scaledCount;
        int written = -1;
        // When no source array exists, the start value is taken from the index arithmetic instead
        // of base.
        if (source == null) {
            int nextIndex = index;
            nextIndex++;
            value = index + -last;
            index = nextIndex;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == last) {
                // The hibyte constructor puts zero in the high byte of each char, so each byte
                // maps to one char in the range 0 to 255.
                return new String(result, 0);
            }
            // Each later byte is the previous value minus the next source byte, so source holds
            // differences rather than characters.
            byte delta = source[index];
            index++;
            value += -delta;
        }
    }

    public static void init() {
        // Public, so calling it again resets both fields for every user of the class.
        stringData = new byte[] {};
        dataSeed = 154;
    }

    /**
     * The unchecked cast to T lets checked exceptions escape undeclared; it never returns
     * normally, and the RuntimeException return type lets callers write throw rethrow(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

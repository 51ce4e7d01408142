/*
 * Implements a security check that fires when its configured requirement is unmet, plus a static
 * routine that compares values reached through a Context against two expected objects. detect
 * consults only the injected requirement, and getWarning hands back one shared warning instance.
 * verify builds its expected pair and the names of every class and method it calls at run time,
 * through decodeString and decipherString. Those two helpers fetch further helpers through
 * MethodCache and share the static counters flowA and flowB, so the branches they take depend on
 * earlier calls. decodeName supplies member names to MethodCache.load and reads nameKey, which the
 * static initializer sets through initNameKey before any other static code can run.
 */
package sdk.checks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.compose.foundation.text.z_2;
import androidx.compose.ui.spatial.a_2;

import sdk.warnings.CheckWarning;
import sdk.reflect.MethodCache;
import sdk.codec.CipherState;
import sdk.codec.DecodeState;

import com.adyen.threeds2.Warning;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * Check that reports its warning when the configured requirement is not met.
 */
public final class RequirementCheck extends SecurityCheck {
    /**
     * Byte steps read by decodeName, starting at index start * 4 + 4 and subtracting one entry per
     * produced byte; initNameKey replaces the array and decodeString uses its length as a name
     * base.
     */
    private static byte[] nameKey = null;
    /**
     * Seed masked with 0xb in decodeString to form a name base; after initNameKey sets it to 39,
     * that mask gives 39 & 0xb = 3, so the derived offset is 3 - 3 = 0.
     */
    private static int nameSeed;
    /**
     * Fallback table that decodeString reads whenever its transformed byte table is null, both for
     * the length value and for each character delta.
     */
    private static short[] shortTable;
    /**
     * flowA and flowB are shared static counters, each rewritten as (other + constant) % 128; the
     * parity of the intermediate sums chooses branches in decodeString and decipherString, so each
     * call's path depends on all earlier calls.
     */
    private static int flowA;
    private static int flowB;
    /**
     * Counters touched only by detect and getWarning; they stay in 0..127 and never change what
     * either method returns.
     */
    private static int checkFlowA;
    private static int checkFlowB;
    /**
     * Passed with start to the position helper and, after XOR with 0x778960e98c7829b5L and a cast
     * to int, added to start when indexing the tables in decodeString.
     */
    private static int indexKey;
    /**
     * Passed with lengthSeed to the length helper at the top of decodeString and mixed into the
     * value read from the chosen table.
     */
    private static int offsetKey;
    /**
     * Passed as the third argument of the helper that produces the first character in
     * decodeString.
     */
    private static int appendKey;
    /**
     * When non-null, decodeString copies this table through a per-byte helper and reads the length
     * value from it at a helper-computed position; when null, shortTable is used instead.
     */
    private static byte[] byteTable;
    /**
     * The three cipher keys are each XORed with 0x16bf97d81b13f957L and then combined into every
     * output character of decipherString; only their low 16 bits survive the final char cast.
     */
    private static long cipherLongKey;
    private static int cipherIntKey;
    private static char cipherCharKey;
    /**
     * The only state an instance holds; detect asks it isMet on each call and nothing else reads
     * it.
     */
    private final sdk.config.Requirement requirement;

    static {
        nameSeed = 0;
        // Runs before the flow counters are set and before any method can call decodeName, which
        // needs nameKey; it also overwrites the 0 just stored in nameSeed with 39.
        initNameKey();
        // The flow counters start at 0 and 1; every later value comes from arithmetic on the other
        // counter modulo 128.
        flowA = 0;
        flowB = 1;
        checkFlowA = 0;
        checkFlowB = 1;
        indexKey = 2000506516;
        offsetKey = -1938282025;
        appendKey = -1095974123;
        byteTable = new byte[]{};
        cipherLongKey = -7760301618411614013L;
        cipherIntKey = 454293847;
        cipherCharKey = '\uf957';
    }

    /**
     * Stores the requirement without a null check; a null here makes detect throw
     * NullPointerException on its first call.
     */
    public RequirementCheck(sdk.config.Requirement requirement) {
        this.requirement = requirement;
    }

    // Decodes an obfuscated string from the byte or short table into out[0].
    private static void decodeString(int lengthSeed, int start, short shift, byte mask, int appendSeed, Object[] out) {
        // The whole body sits in one try so that every failure, checked or not, leaves through
        // rethrow without being wrapped.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int offset = offsetKey;
            Throwable e;
            // Any helper lookup or invoke that fails jumps out of this labeled block to the tail
            // below, which throws the failure's cause when it has one.
            failure: {
                Object[] args;
                Object method;
                try {
                    // The length helper receives (lengthSeed, offsetKey) in that order;
                    // MethodCache.get is tried first, and the method is loaded by id only when the
                    // cache has no entry.
                    args = new Object[2];
                    args[1] = offset;
                    args[0] = lengthSeed;
                    method = MethodCache.get(-978326600);
                } catch (Throwable ex) {
                    e = ex;
                    break failure;
                }
                // Shared parameter type for every helper signature built in this method.
                Class<Integer> intType = int.class;
                int count;
                try {
                    if (method == null) {
                        // These arguments and the decoded name are used only on a cache miss; the
                        // id -894909537 identifies the loaded helper, which takes two int
                        // parameters.
                        int lengthArg = 30 - TextUtils.getOffsetAfter("", 0);
                        char charArg = (char) (AndroidCharacter.getMirror('0') + 38519);
                        int offsetArg = 1473 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        byte nameBase = (byte) nameKey.length;
                        byte nameOffset = (byte) (nameBase - 4);
                        method = MethodCache.load(lengthArg, charArg, offsetArg, -894909537, false,
                                decodeName(nameBase, nameOffset, (byte) nameOffset), new Class[]{intType, intType});
                    }
                    // Static helper invocation; its Integer result is either the final length or
                    // -1, which switches to the table-driven length below.
                    count = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable ex) {
                    e = ex;
                    break failure;
                }
                int useTable;
                // A -1 length sets useTable and advances flowA; any other value is used directly
                // as the number of characters to produce.
                if (count == -1) {
                    flowA = (flowB + 95) % 128;
                    useTable = 1;
                } else {
                    useTable = 0;
                }
                if (useTable != 0) {
                    // flowA keeps the sum modulo 128, while the unreduced sum's parity picks one
                    // of the two branches below.
                    int flow = flowB + 39;
                    flowA = flow % 128;
                    byte[] table;
                    decoded: {
                        if (flow % 2 != 0) {
                            table = byteTable;
                            int trap = 26 / 0;
                            if (table == null) {
                                break decoded;
                            }
                        } else {
                            table = byteTable;
                            if (table == null) {
                                break decoded;
                            }
                        }
                        // Builds a fresh array the same size as byteTable, one byte per entry,
                        // through a single-int helper; the static table itself is left unchanged.
                        int tableLength = table.length;
                        byte[] bytes = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            byte value = table[index];
                            byte byteValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Object byteMethod = MethodCache.get(-1532899889);
                                if (byteMethod == null) {
                                    // Color.red(0) is 0, so the length argument is 24, and
                                    // View.MeasureSpec.getSize(0) is 0, giving an offset argument
                                    // of 2462; these matter only on a cache miss.
                                    int lengthArg = Color.red(0) + 24;
                                    char charArg = (char) (61840 - KeyEvent.keyCodeFromString(""));
                                    int offsetArg = 2462 - View.MeasureSpec.getSize(0);
                                    // nameSeed & 0xb gives the name base and base - 3 the offset;
                                    // with the seed of 39 set by initNameKey that is base 3 and
                                    // offset 0.
                                    byte nameBase = (byte) (nameSeed & 0xb);
                                    byte nameOffset = (byte) (nameBase - 3);
                                    byteMethod = MethodCache.load(lengthArg, charArg, offsetArg,
                                            -1415125528, false, decodeName(nameBase, nameOffset, (byte) nameOffset), new Class[]{intType});
                                }
                                byteValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable ex) {
                                e = ex;
                                break failure;
                            }
                            bytes[index] = byteValue;
                        }
                        table = bytes;
                    }
                    // The count is taken from byteTable when the copied table exists and from
                    // shortTable otherwise; both paths narrow the mixed value back to a small
                    // integer.
                    if (table != null) {
                        // flowB gets the new sum modulo 128, and the parity of the sum picks the
                        // AND-and-shift formula or the XOR-and-add formula.
                        int branch = flowA + 35;
                        flowB = branch % 128;
                        int mixed;
                        if (branch % 2 == 0) {
                            byte[] source = byteTable;
                            int indexSeed = indexKey;
                            int position;
                            try {
                                Object[] positionArgs = new Object[2];
                                // The position helper reuses the length helper's id -894909537 and
                                // receives (start, indexKey), so it maps the caller's start to an
                                // index into byteTable.
                                positionArgs[1] = indexSeed;
                                positionArgs[0] = start;
                                Object positionMethod = MethodCache.get(-978326600);
                                if (positionMethod == null) {
                                    int lengthArg = 30 - View.MeasureSpec.getMode(0);
                                    char charArg = (char) (38567 - ExpandableListView.getPackedPositionType(0L));
                                    int offsetArg = View.MeasureSpec.getMode(0) + 1473;
                                    byte nameBase = (byte) nameKey.length;
                                    byte nameOffset = (byte) (nameBase - 4);
                                    positionMethod = MethodCache.load(lengthArg, charArg, offsetArg,
                                            -894909537, false, decodeName(nameBase, nameOffset, (byte) nameOffset), new Class[]{intType, intType});
                                }
                                position = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                            } catch (Throwable ex) {
                                e = ex;
                                break failure;
                            }
                            // Each constant is cast to int before the shift, so only its low 32
                            // bits take part; the byte cast then keeps the low 8 bits as a signed
                            // value.
                            mixed = (byte) (int) (source[position] & 0x778960e98c7829b5L)
                                    >>> (int) (offsetKey * 8613522318523115957L);
                        } else {
                            byte[] source = byteTable;
                            int indexSeed = indexKey;
                            int position;
                            try {
                                Object[] positionArgs = new Object[2];
                                positionArgs[1] = indexSeed;
                                positionArgs[0] = start;
                                Object positionMethod = MethodCache.get(-978326600);
                                if (positionMethod == null) {
                                    int lengthArg = (KeyEvent.getMaxKeyCode() >> 16) + 30;
                                    char charArg = (char) (38567 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                    int offsetArg = 1473 - KeyEvent.normalizeMetaState(0);
                                    byte nameBase = (byte) nameKey.length;
                                    byte nameOffset = (byte) (nameBase - 4);
                                    positionMethod = MethodCache.load(lengthArg, charArg, offsetArg,
                                            -894909537, false, decodeName(nameBase, nameOffset, (byte) nameOffset), new Class[]{intType, intType});
                                }
                                position = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                            } catch (Throwable ex) {
                                e = ex;
                                break failure;
                            }
                            mixed = (byte) (int) (source[position] ^ 0x778960e98c7829b5L)
                                    + (int) (offsetKey ^ 0x778960e98c7829b5L);
                        }
                        // Narrowing to byte limits the table-driven length to -128..127, and any
                        // non-positive result skips all character output below.
                        count = (byte) mixed;
                    } else {
                        // Without the byte table, the length is shortTable[start + (indexKey ^
                        // key)], XORed with the key, plus offsetKey ^ key, truncated to short.
                        count = (short) ((short) (int) (shortTable[start
                                + (int) (indexKey ^ 0x778960e98c7829b5L)] ^ 0x778960e98c7829b5L)
                                + (int) (offsetKey ^ 0x778960e98c7829b5L));
                    }
                }
                // Only a positive length produces characters; otherwise out[0] receives the
                // builder with nothing appended.
                if (count > 0) {
                    // The read index begins count - 2 entries past the adjusted start, plus 1 on
                    // the table path; for an adjusted start of 100 and count 5 it is 103, or 104
                    // with the table.
                    int first = start + count - 2 + (int) (indexKey ^ 0x778960e98c7829b5L);
                    int adjust;
                    if (useTable != 0) {
                        flowB = (flowA + 121) % 128;
                        adjust = 1;
                    } else {
                        adjust = 0;
                    }
                    state.index = first + adjust;
                    // The first character comes from a four-argument helper given (state,
                    // appendSeed, appendKey, builder); it must leave the character in
                    // state.current and return the builder, since the result is cast and appended
                    // to.
                    int appendKeyValue = appendKey;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = appendKeyValue;
                        appendArgs[1] = appendSeed;
                        appendArgs[0] = state;
                        Object appendMethod = MethodCache.get(1421326159);
                        if (appendMethod == null) {
                            // Arguments computed only on a cache miss for helper id 1421326159,
                            // whose signature is (Object, int, int, Object).
                            int lengthArg = 44 - TextUtils.indexOf("", "", 0, 0);
                            char charArg = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 31792);
                            int offsetArg = 639 - android.os.Process.getGidForName("");
                            byte nameBase = (byte) 0;
                            byte nameOffset = (byte) nameBase;
                            appendMethod = MethodCache.load(lengthArg, charArg, offsetArg, 1538301800,
                                    false, decodeName(nameBase, nameOffset, (byte) nameOffset), new Class[]{Object.class, intType, intType, Object.class});
                        }
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable ex) {
                        e = ex;
                        break failure;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Seeds the running value: each later character is the previous character plus
                    // a delta decoded from the table, so with no shift or mask, a previous value
                    // of 97 and a delta of 2 give 99.
                    state.previous = state.current;
                    // A second per-entry copy of byteTable, masked or XORed with the key by
                    // parity; only whether it is null is used afterwards.
                    byte[] table = byteTable;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] bytes = new byte[tableLength];
                        int index = 0;
                        while (index < tableLength) {
                            int flow = flowB + 117;
                            flowA = flow % 128;
                            if (flow % 2 != 0) {
                                bytes[index] = (byte) (int) (table[index] & 0x778960e98c7829b5L);
                                index >>= 1;
                                continue;
                            }
                            bytes[index] = (byte) (int) (table[index] ^ 0x778960e98c7829b5L);
                            index++;
                        }
                        table = bytes;
                    }
                    int fromTable;
                    int next;
                    // A non-null copy selects byteTable for the deltas, a null one selects
                    // shortTable; both begin with state.count at 1 because the first character is
                    // already in the builder.
                    if (table != null) {
                        fromTable = 1;
                        next = 1;
                    } else {
                        next = 1;
                        fromTable = 0;
                    }
                    while (true) {
                        // Produces count - 1 more characters, reading the table downward through
                        // state.index--; for count 3 that is two reads, at the start index and the
                        // one below it.
                        state.count = next;
                        if (state.count >= count) {
                            break;
                        }
                        if (fromTable != 0) {
                            // Each delta is the entry XORed with the key, plus shift, then XORed
                            // with mask, computed in byte width here and in short width on the
                            // shortTable path.
                            byte value = (byte) (int) (byteTable[state.index--]
                                    ^ 0x778960e98c7829b5L);
                            state.current = (char) (state.previous
                                    + ((byte) (value + shift) ^ mask));
                        } else {
                            short value = (short) (int) (shortTable[state.index--]
                                    ^ 0x778960e98c7829b5L);
                            state.current = (char) (state.previous
                                    + ((short) (value + shift) ^ mask));
                        }
                        // Appending and then updating previous keeps the chain: every character
                        // depends on all earlier ones, so the order of reads cannot change.
                        builder.append(state.current);
                        state.previous = state.current;
                        next = state.count + 1;
                    }
                }
                // The result goes out through the caller's one-slot array rather than a return
                // value.
                out[0] = builder.toString();
                return;
            }
            // Helpers are called through Method.invoke, which wraps their exceptions, so the cause
            // is thrown when present and the raw throwable otherwise.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            // Every throwable from the body passes through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    // Deciphers the input characters with the given key and table into out[0].
    private static void decipherString(String keyText, String tableText, int offset, String input, char salt, Object[] out) {
        try {
            // Advances the shared counters even before the input is examined, so every call shifts
            // the parity seen by later calls.
            int flow = (flowA + 29) % 128;
            flowB = flow;
            Object inputChars;
            // A null input stays null here and then fails at data.length with
            // NullPointerException, which leaves through rethrow.
            if (input != null) {
                flow += 103;
                flowA = flow % 128;
                if (flow % 2 != 0) {
                    input.toCharArray();
                    throw null;
                }
                inputChars = input.toCharArray();
            } else {
                inputChars = input;
            }
            char[] data = (char[]) inputChars;
            Object tableChars;
            if (tableText != null) {
                // The same parity-driven counter update is applied to the table text before it is
                // turned into chars.
                int tableFlow = flowB + 13;
                flowA = tableFlow % 128;
                if (tableFlow % 2 != 0) {
                    tableText.toCharArray();
                    throw null;
                }
                tableChars = tableText.toCharArray();
            } else {
                tableChars = tableText;
            }
            char[] tableSource = (char[]) tableChars;
            // A null key text likewise ends in NullPointerException when its length is read.
            char[] keySource = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            CipherState state = new CipherState();
            int keyLength = keySource.length;
            char[] keyChars = new char[keyLength];
            int tableLength = tableSource.length;
            char[] table = new char[tableLength];
            // Working copies of key and table are mutated on every round (table[second],
            // keyChars[second]), so each call starts again from the caller's text.
            System.arraycopy(keySource, 0, keyChars, 0, keyLength);
            System.arraycopy(tableSource, 0, table, 0, tableLength);
            // The salt changes only the first key char, so the key must have at least one char.
            keyChars[0] ^= salt;
            // The compound assignment wraps modulo 65536; for table[2] of 10 and offset 65530 the
            // entry becomes 4, and the table must have at least three chars.
            table[2] += (char) offset;
            int length = data.length;
            char[] result = new char[length];
            state.index = 0;
            // One output char is produced per input char, and state.index is both the loop
            // position and what the helpers read.
            while (state.index < length) {
                Throwable e;
                failure: {
                    int first;
                    int second;
                    try {
                        // Two single-argument helpers derive the indices first and second from the
                        // state; first indexes table and second indexes both table and keyChars.
                        Object[] args = {state};
                        Object method = MethodCache.get(1399087287);
                        if (method == null) {
                            // On a cache miss the char argument is the sign of
                            // AudioTrack.getMinVolume() cast to char, with a negative sign
                            // wrapping to 65535.
                            int lengthArg = 33 - (android.os.Process.myPid() >> 22);
                            float minVolume = AudioTrack.getMinVolume();
                            method = MethodCache.load(lengthArg,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    557 - (byte) KeyEvent.getModifierMetaStateMask(), 1550010512, false, "",
                                    new Class[]{Object.class});
                        }
                        first = (Integer) ((Method) method).invoke(null, args);
                        Object[] secondArgs = {state};
                        Object secondMethod = MethodCache.get(-2012229314);
                        if (secondMethod == null) {
                            // Color.blue(0) is 0, so the length argument here is 36.
                            int lengthArg = Color.blue(0) + 36;
                            char charArg = (char) (Drawable.resolveOpacity(0, 0) + 20848);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int offsetArg = 1962 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            byte nameOffset = (byte) 0;
                            secondMethod = MethodCache.load(lengthArg, charArg, offsetArg, -2029455079,
                                    false, decodeName((byte) 13, nameOffset, (byte) nameOffset), new Class[]{Object.class});
                        }
                        second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable ex) {
                        e = ex;
                        break failure;
                    }
                    // The key char is chosen by position modulo 4, so an input of four or more
                    // chars needs a key of at least four chars; the product with 32718 is kept as
                    // an int.
                    int keyValue = keyChars[state.index % 4] * 32718;
                    char tableValue = table[first];
                    Object[] args;
                    Object method;
                    try {
                        // The three-argument helper receives (state, keyValue, table char) and its
                        // return is discarded; its only effect is what it leaves in state,
                        // including state.value used below.
                        args = new Object[3];
                        args[2] = (int) tableValue;
                        args[1] = keyValue;
                        args[0] = state;
                        method = MethodCache.get(795377040);
                    } catch (Throwable ex) {
                        e = ex;
                        break failure;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (method == null) {
                            int lengthArg = TextUtils.getOffsetAfter("", 0) + 28;
                            char charArg = (char) (2469 - Drawable.resolveOpacity(0, 0));
                            int offsetArg = 917 - View.MeasureSpec.makeMeasureSpec(0, 0);
                            byte nameOffset = (byte) 0;
                            method = MethodCache.load(lengthArg, charArg, offsetArg, 544167351,
                                    false, decodeName((byte) 12, nameOffset, (byte) nameOffset), new Class[]{Object.class, intType, intType});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        e = ex;
                        break failure;
                    }
                    // A second key-and-table pair feeds a two-int helper whose char result
                    // replaces table[second], so the table changes as the input is consumed.
                    int mixedKey = keyChars[second] * 32718;
                    char mixedTable = table[first];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) mixedTable;
                        charArgs[0] = mixedKey;
                        Object charMethod = MethodCache.get(1587322507);
                        if (charMethod == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            charMethod = MethodCache.load(38
                                    - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    View.resolveSize(0, 0) + 393, 1369159340, false, "", new Class[]{intType, intType});
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable ex) {
                        e = ex;
                        break failure;
                    }
                    table[second] = charValue;
                    // state.value becomes both the new key char at position second and the value
                    // mixed into this output char.
                    char current = keyChars[second] = state.value;
                    int index = state.index;
                    // The XOR chain is computed as a long, then cast to int and to char, so only
                    // the low 16 bits of each constant affect the output char.
                    result[index] = (char) (int) (current ^ data[index]
                            ^ (cipherLongKey ^ 0x16bf97d81b13f957L)
                            ^ (int) (cipherIntKey ^ 0x16bf97d81b13f957L)
                            ^ (char) (int) (cipherCharKey ^ 0x16bf97d81b13f957L));
                    // The position advances only after all helpers have read it, keeping their
                    // view of the state consistent within one round.
                    state.index = index + 1;
                    continue;
                }
                // A helper failure in any round ends the whole call; its cause is thrown when
                // present.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The counter update after the loop happens before the result is published through
            // out[0].
            String text = new String(result);
            flowB = (flowA + 83) % 128;
            out[0] = text;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reports a problem, by returning true, exactly when the requirement is not met; the counter
     * updates on both paths never change the outcome.
     */
    @Override
    public final boolean detect(Context context) {
        checkFlowA = (checkFlowB + 9) % 128;
        if (!requirement.isMet()) {
            checkFlowB = (checkFlowA + 91) % 128;
            return true;
        }
        checkFlowA = (checkFlowB + 11) % 128;
        return false;
    }

    @Override
    @NonNull
    public final Warning getWarning() {
        // Returns the same shared CheckWarning.INSTANCE on every call, independent of detect and
        // of the requirement.
        checkFlowA = (checkFlowB + 93) % 128;
        CheckWarning warning = CheckWarning.INSTANCE;
        checkFlowA = (checkFlowB + 107) % 128;
        return warning;
    }

    /**
     * Compares values read reflectively through the context with two decoded expected values.
     * The first slot of the result differs from {@code code} only when a match was found;
     * any failure falls through to the default result.
     */
    public static Object[] verify(Context context, int code, int seed) {
        // A null context skips all reflection and yields the default shape: slots 0 and 1 hold
        // code, slot 2 a mixed value and slot 3 null.
        if (context == null) {
            Object[] result = new Object[4];
            int[] first = (int[]) (result[0] = new int[1]);
            int[] second = (int[]) (result[1] = new int[1]);
            int[] third = (int[]) (result[2] = new int[1]);
            second[0] = code;
            first[0] = code;
            result[3] = null;
            int inverted = ~code;
            // The z_2.a result is passed through a shift-and-XOR shuffle by 13, 17 and 5; an input
            // of 1 becomes 8193, stays 8193, then ends as 270369.
            int mixed = z_2.a(~(code | 0xfffbe6ed) | (~(inverted | 0x2004b932) | 0x150340c1), 757,
                    ~(0x3507f9f3 | code) * 1514 + ((0x3503e0e1 | inverted) * -757 - 2022783790), seed);
            int shifted = mixed ^ mixed << 13;
            int shuffled = shifted ^ shifted >>> 17;
            third[0] = shuffled ^ shuffled << 5;
            return result;
        }
        // Any failure while computing the first decode parameters leaves this block and falls
        // through to the default result at the end.
        attempt: {
            int typeLength;
            int typeStart;
            short typeShift;
            byte typeMask;
            try {
                // Decode parameters come from platform calls on fixed inputs; verify relies only
                // on the strings decodeString produces from them.
                typeLength = (ViewConfiguration.getPressedStateDuration() >> 16) - 60;
                typeStart = 79337695 + (android.os.Process.myTid() >> 22);
                typeShift = (short) Drawable.resolveOpacity(0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                typeMask = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
            } catch (Throwable e) {
                break attempt;
            }
            // Every throwable raised while scanning, including causes unwrapped and rethrown
            // below, is swallowed by the matching empty catch, so verify never throws for these
            // failures.
            try {
                // A break out of this labeled block stores the throwable in e and likewise reaches
                // the default result.
                scan: {
                    Object[] expected;
                    String firstValue;
                    Throwable e;
                    try {
                        int typeAppend = -852814390 - Color.blue(0);
                        Object[] typeOut = new Object[1];
                        // The first decoded string names a class, and a two-element array of that
                        // class holds the pair of expected values.
                        decodeString(typeLength, typeStart, typeShift, typeMask, typeAppend, typeOut);
                        expected = (Object[]) Array.newInstance(Class.forName(((String) typeOut[0]).intern()), 2);
                        int valueLength = Gravity.getAbsoluteGravity(0, 0) - 67;
                        int valueStart = 79337732 - (ViewConfiguration.getTapTimeout() >> 16);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        short valueShift = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        byte valueMask = (byte) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int valueAppend = TextUtils.lastIndexOf("", '0', 0, 0) - 852814428;
                        Object[] valueOut = new Object[1];
                        // The decoded text is the argument later passed to the single-String
                        // constructor.
                        decodeString(valueLength, valueStart, valueShift, valueMask, valueAppend, valueOut);
                        firstValue = ((String) valueOut[0]).intern();
                    } catch (Throwable ex) {
                        e = ex;
                        break scan;
                    }
                    Object firstExpected;
                    try {
                        Object[] ctorArgs = {firstValue};
                        int ctorLength = KeyEvent.getDeadChar(0, 0) - 60;
                        int ctorStart = 79337743 - AndroidCharacter.getMirror('0');
                        short ctorShift = (short) TextUtils.getOffsetAfter("", 0);
                        byte ctorMask = (byte) View.MeasureSpec.getSize(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int ctorAppend = -852814389 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        Object[] ctorOut = new Object[1];
                        decodeString(ctorLength, ctorStart, ctorShift, ctorMask, ctorAppend, ctorOut);
                        // Instantiates the class named by the third decoded string through its
                        // declared String constructor, giving the first expected value.
                        firstExpected = Class.forName(((String) ctorOut[0]).intern()).getDeclaredConstructor(String.class)
                                .newInstance(ctorArgs);
                    } catch (Throwable ex) {
                        // A reflective constructor failure wraps the real error; the cause is
                        // rethrown, then swallowed by the outer catch.
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    String secondValue;
                    try {
                        // Storing into the typed array fails with ArrayStoreException if the
                        // constructed object does not fit the element type, which also leads to
                        // the default result.
                        expected[0] = firstExpected;
                        int valueLength = -67 - View.MeasureSpec.getSize(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int valueStart = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 79337761;
                        short valueShift = (short) (TextUtils.indexOf("", '0', 0) + 1);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        byte valueMask = (byte) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int valueAppend = View.resolveSizeAndState(0, 0, 0) - 852814429;
                        Object[] valueOut = new Object[1];
                        // Second expected value, built the same way as the first with a different
                        // decoded argument.
                        decodeString(valueLength, valueStart, valueShift, valueMask, valueAppend, valueOut);
                        secondValue = ((String) valueOut[0]).intern();
                    } catch (Throwable ex) {
                        e = ex;
                        break scan;
                    }
                    Object secondExpected;
                    try {
                        Object[] ctorArgs = {secondValue};
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int ctorLength = -60 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        int ctorStart = 79337695 - View.resolveSizeAndState(0, 0, 0);
                        short ctorShift = (short) (-1 - ImageFormat.getBitsPerPixel(0));
                        byte ctorMask = (byte) ExpandableListView.getPackedPositionType(0L);
                        int ctorAppend = -852814390 - TextUtils.getOffsetBefore("", 0);
                        Object[] ctorOut = new Object[1];
                        decodeString(ctorLength, ctorStart, ctorShift, ctorMask, ctorAppend, ctorOut);
                        // Same String constructor path as the first value, fed with the second
                        // decoded text.
                        secondExpected = Class.forName(((String) ctorOut[0]).intern()).getDeclaredConstructor(String.class)
                                .newInstance(ctorArgs);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    try {
                        // Second slot filled; from here on, expected holds exactly two entries
                        // that are compared against each parsed entry.
                        expected[1] = secondExpected;
                    } catch (Throwable ex) {
                        e = ex;
                        break scan;
                    }
                    Object contextValue;
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int classOffset = -1987687258 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                        char classSalt = (char) TextUtils.indexOf("", "", 0);
                        Object[] classOut = new Object[1];
                        // Class and method names here come from decipherString; the method is
                        // public, takes no parameters and is called on context.
                        decipherString("", "", classOffset,
                                "",
                                classSalt, classOut);
                        Class<?> type = Class.forName(((String) classOut[0]).intern());
                        int methodOffset = 812688333 + TextUtils.indexOf("", "");
                        char methodSalt = (char) (19831 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        Object[] methodOut = new Object[1];
                        decipherString("", "", methodOffset,
                                "",
                                methodSalt, methodOut);
                        // Passing null as the parameter list and the argument list means a
                        // no-argument lookup and a no-argument call.
                        contextValue = type.getMethod(((String) methodOut[0]).intern(), null).invoke(context, null);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    Object contextName;
                    try {
                        int classOffset = ExpandableListView.getPackedPositionType(0L) - 1987687259;
                        char classSalt = (char) View.resolveSize(0, 0);
                        Object[] classOut = new Object[1];
                        decipherString("", "", classOffset,
                                "",
                                classSalt, classOut);
                        // A second no-argument method reached the same way and called on context;
                        // its result becomes the String argument of the next call.
                        Class<?> type = Class.forName(((String) classOut[0]).intern());
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int methodOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
                        char methodSalt = (char) (Color.argb(0, 0, 0, 0) + 23049);
                        Object[] methodOut = new Object[1];
                        decipherString("", "", methodOffset,
                                "",
                                methodSalt, methodOut);
                        contextName = type.getMethod(((String) methodOut[0]).intern(), null).invoke(context, null);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    Object info;
                    try {
                        // The next call takes (String, int) and is made on the first context value
                        // with the second context value and the int 64.
                        Object[] infoArgs = new Object[2];
                        infoArgs[1] = 64;
                        infoArgs[0] = contextName;
                        int classLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 65;
                        int classStart = 79337840 - AndroidCharacter.getMirror('0');
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        short classShift = (short) (-1
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        byte classMask = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1);
                        int classAppend = -852814399 - Color.red(0);
                        Object[] classOut = new Object[1];
                        decodeString(classLength, classStart, classShift, classMask, classAppend, classOut);
                        Class<?> type = Class.forName(((String) classOut[0]).intern());
                        int methodOffset = KeyEvent.getMaxKeyCode() >> 16;
                        char methodSalt = (char) (Drawable.resolveOpacity(0, 0) + 46583);
                        Object[] methodOut = new Object[1];
                        decipherString("", "", methodOffset,
                                "",
                                methodSalt, methodOut);
                        info = type.getMethod(((String) methodOut[0]).intern(), String.class, int.class).invoke(contextValue, infoArgs);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                    Object[] entries;
                    int count;
                    int index;
                    try {
                        // Reads a public array field of the returned object; a null field or a
                        // non-array value fails and falls through to the default result.
                        int classLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 68;
                        int classStart = View.resolveSize(0, 0) + 79337824;
                        short classShift = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                        byte classMask = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
                        int classAppend = -852814400 - MotionEvent.axisFromString("");
                        Object[] classOut = new Object[1];
                        decodeString(classLength, classStart, classShift, classMask, classAppend, classOut);
                        Class<?> type = Class.forName(((String) classOut[0]).intern());
                        int fieldOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        char fieldSalt = (char) ExpandableListView.getPackedPositionType(0L);
                        Object[] fieldOut = new Object[1];
                        decipherString("", "", fieldOffset,
                                "", fieldSalt, fieldOut);
                        entries = (Object[]) type.getField(((String) fieldOut[0]).intern()).get(info);
                        // Each array element is examined in order until one produces a match.
                        count = entries.length;
                        index = 0;
                    } catch (Throwable ex) {
                        e = ex;
                        break scan;
                    }
                    // A break out of this loop, from the end of the entries or from a failure,
                    // ends the scan with the default result.
                    entriesLoop: while (true) {
                        Object entry;
                        String factoryArg;
                        try {
                            if (index >= count) {
                                break;
                            }
                            entry = entries[index];
                            // The factory argument is decoded again for every entry with the same
                            // inputs.
                            int valueLength = -93 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int valueStart = 79337853 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            short valueShift = (short) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                            long laterCpuTime = android.os.Process.getElapsedCpuTime();
                            byte valueMask = (byte) (1 - (laterCpuTime < 0L ? -1 : laterCpuTime == 0L ? 0 : 1));
                            int valueAppend = -852814408 - TextUtils.getTrimmedLength("");
                            Object[] valueOut = new Object[1];
                            decodeString(valueLength, valueStart, valueShift, valueMask, valueAppend, valueOut);
                            factoryArg = ((String) valueOut[0]).intern();
                        } catch (Throwable ex) {
                            e = ex;
                            break;
                        }
                        Object factory;
                        try {
                            Object[] factoryArgs = {factoryArg};
                            int classLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 61;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int classStart = 79337857 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            short classShift = (short) View.combineMeasuredStates(0, 0);
                            byte classMask = (byte) (Color.rgb(0, 0, 0) + 16777216);
                            int classAppend = -852814390 - TextUtils.getCapsMode("", 0, 0);
                            Object[] classOut = new Object[1];
                            decodeString(classLength, classStart, classShift, classMask, classAppend, classOut);
                            Class<?> type = Class.forName(((String) classOut[0]).intern());
                            int methodLength = -87 - View.getDefaultSize(0, 0);
                            int methodStart = 79337893 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            short methodShift = (short) Color.alpha(0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            byte methodMask = (byte) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int methodAppend = (ViewConfiguration.getEdgeSlop() >> 16) - 852814393;
                            Object[] methodOut = new Object[1];
                            decodeString(methodLength, methodStart, methodShift, methodMask, methodAppend, methodOut);
                            // A public static method taking one String, invoked with a null
                            // receiver, returns the factory used to parse this entry.
                            factory = type.getMethod(((String) methodOut[0]).intern(), String.class).invoke(null, factoryArgs);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        byte[] bytes;
                        try {
                            int classLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 70;
                            int classStart = 79337903 - View.resolveSizeAndState(0, 0, 0);
                            short classShift = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            float minVolume = AudioTrack.getMinVolume();
                            byte classMask = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int classAppend = -852814399 - TextUtils.indexOf("", "");
                            Object[] classOut = new Object[1];
                            decodeString(classLength, classStart, classShift, classMask, classAppend, classOut);
                            Class<?> type = Class.forName(((String) classOut[0]).intern());
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            int methodOffset = 445578856
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char methodSalt = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                            Object[] methodOut = new Object[1];
                            decipherString("", "", methodOffset,
                                    "", methodSalt, methodOut);
                            // A no-argument method called on the entry returns its bytes, which
                            // are parsed below.
                            bytes = (byte[]) type.getMethod(((String) methodOut[0]).intern(), null).invoke(entry, null);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        ByteArrayInputStream stream;
                        try {
                            // Wraps the entry bytes so the factory can read them as an
                            // InputStream.
                            stream = new ByteArrayInputStream(bytes);
                        } catch (Throwable ex) {
                            e = ex;
                            break;
                        }
                        Object parsed;
                        int slot;
                        try {
                            Object[] parseArgs = {stream};
                            int classLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 61;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int classStart = 79337857 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                            short classShift = (short) (-1 - TextUtils.indexOf("", '0', 0, 0));
                            byte classMask = (byte) (48 - AndroidCharacter.getMirror('0'));
                            double laterDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int classAppend = -852814390 - (laterDegrees > 0.0 ? 1
                                    : laterDegrees == 0.0 ? 0 : -1);
                            Object[] classOut = new Object[1];
                            decodeString(classLength, classStart, classShift, classMask, classAppend, classOut);
                            Class<?> type = Class.forName(((String) classOut[0]).intern());
                            int methodLength = -80 - ImageFormat.getBitsPerPixel(0);
                            int methodStart = (byte) KeyEvent.getModifierMetaStateMask() + 79337931;
                            short methodShift = (short) (android.os.Process.myTid() >> 22);
                            // Color.rgb(0, 0, 0) is -16777216, so this mask is 0; the parse method
                            // takes one InputStream and is called on the factory.
                            byte methodMask = (byte) (-16777216 - Color.rgb(0, 0, 0));
                            int methodAppend = -852814393 - View.resolveSize(0, 0);
                            Object[] methodOut = new Object[1];
                            decodeString(methodLength, methodStart, methodShift, methodMask, methodAppend, methodOut);
                            parsed = type.getMethod(((String) methodOut[0]).intern(), InputStream.class).invoke(factory, parseArgs);
                            // slot starts the comparison over both expected values for this parsed
                            // entry.
                            slot = 0;
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        // The same no-argument method is called on the parsed object for each
                        // slot, and its result is compared with that slot's expected value.
                        for (; slot < 2; slot++) {
                            Object expectedValue;
                            try {
                                expectedValue = expected[slot];
                            } catch (Throwable ex) {
                                e = ex;
                                break entriesLoop;
                            }
                            Object actual;
                            try {
                                int classLength = -64 - View.MeasureSpec.getMode(0);
                                int classStart = 79337948 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                short classShift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                                byte classMask = (byte) Color.argb(0, 0, 0, 0);
                                // Names for the comparison call come from the same decoding path
                                // used for every other reflective name here.
                                int classAppend = KeyEvent.getDeadChar(0, 0) - 852814390;
                                Object[] classOut = new Object[1];
                                decodeString(classLength, classStart, classShift, classMask, classAppend, classOut);
                                Class<?> type = Class.forName(((String) classOut[0]).intern());
                                int methodLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 75;
                                int methodStart = 79338029 - AndroidCharacter.getMirror('0');
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                short methodShift = (short) (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                                byte methodMask = (byte) View.getDefaultSize(0, 0);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int methodAppend = -852814392 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                Object[] methodOut = new Object[1];
                                decodeString(methodLength, methodStart, methodShift, methodMask, methodAppend, methodOut);
                                actual = type.getMethod(((String) methodOut[0]).intern(), null).invoke(parsed, null);
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw ex;
                            }
                            // The expected value is never null here because both slots were filled
                            // by constructors; equals decides the match.
                            if (expectedValue.equals(actual)) {
                                // A match returns at once, so later slots and entries are never
                                // examined.
                                Object[] result = new Object[4];
                                int[] first = (int[]) (result[0] = new int[1]);
                                int[] second = (int[]) (result[1] = new int[1]);
                                result[2] = new int[1];
                                second[0] = code;
                                // Flipping the lowest bit marks a match, turning code 6 into 7 or
                                // 7 into 6; callers can compare slot 0 with slot 1, which keeps
                                // code.
                                first[0] = code ^ 1;
                                result[3] = null;
                                // On a match the mixing input is the process id rather than code,
                                // shuffled by 13, 17 and 5 as on the other paths.
                                int pid = android.os.Process.myPid();
                                int mixed = a_2.z(~(pid | 0xd7cddfd3) | 0xc0cc8402, 235,
                                        (~(0xc1cd9e13 | pid) | 0xd6ccc5c2) * -470
                                        + ((~(~pid | 0xc1cd9e13) | 0xd6ccc5c2) * -235 - 1993204354), 16, seed);
                                int shifted = mixed ^ mixed << 13;
                                int shuffled = shifted ^ shifted >>> 17;
                                ((int[]) result[2])[0] = shuffled ^ shuffled << 5;
                                return result;
                            }
                        }
                        // No slot matched this entry, so the scan moves to the next one.
                        index++;
                    }
                }
            } catch (Throwable e) {}
        }
        // Default result for a finished scan with no match or for any swallowed failure: slots 0
        // and 1 both equal code, so a caller sees no flipped bit.
        Object[] result = new Object[4];
        int[] first = (int[]) (result[0] = new int[1]);
        int[] second = (int[]) (result[1] = new int[1]);
        int[] third = (int[]) (result[2] = new int[1]);
        second[0] = code;
        first[0] = code;
        result[3] = null;
        // These masks feed z_2.a together with seed, and its result goes through the same 13, 17,
        // 5 shuffle as the null-context path.
        int notMasked = ~(0xd165369b | code);
        int inverted = ~code;
        int mixed = z_2.a(~(inverted | 0x3f9be9f5) | (~(0xd9ffb7bf | code) | ~(0xf7657edb | inverted)), 140,
                (notMasked | ~(0x199ba1b5 | code)) * 140 + ((0x89a8124 | notMasked) * -280 - 1832797722), seed);
        int shifted = mixed ^ mixed << 13;
        int shuffled = shifted ^ shifted >>> 17;
        third[0] = shuffled ^ shuffled << 5;
        return result;
    }

    // Builds a reflective member name from the name key table.
    private static String decodeName(short base, short start, int count) {
        // The key index begins at start * 4 + 4, so start 0 reads from index 4 onward.
        int index = start * 4 + 4;
        // The output holds 1 - 2 * count bytes, so count 0 gives one byte, count -1 three and
        // count -2 five; a positive count makes the array size negative and throws.
        int doubled = count * 2;
        byte[] key = nameKey;
        // The first byte is 115 - base, and each later byte subtracts the next key entry from the
        // running value; base 10 with count -1 starts at 105.
        int value = 115 - base;
        byte[] bytes = new byte[1 - doubled];
        int last = 0 - doubled;
        int position = -1;
        // With no key array the index and start value are adjusted, and the loop returns before
        // any key read only when one byte is produced.
        if (key == null) {
            index++;
            value = -value + last;
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            // position reaches last = -2 * count exactly when the array is full, so the returned
            // string has as many chars as bytes.
            if (position == last) {
                // The String(byte[], int) constructor forms each char from the given high byte,
                // here 0, and the low 8 bits of the byte.
                return new String(bytes, 0);
            }
            byte step = key[index];
            index++;
            value = -step + value;
        }
    }

    /**
     * Public, so any caller can reset the key table and seed; the static initializer calls it
     * before the counters are set.
     */
    public static void initNameKey() {
        nameKey = new byte[]{};
        nameSeed = 39;
    }

    /**
     * Throws the given throwable unchanged, checked or not, without declaring it; the
     * RuntimeException return type only lets callers write throw rethrow(x), since the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

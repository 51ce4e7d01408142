/*
 * Keeps a private byte buffer that can be zeroed on demand, and converts it to and from text
 * through one shared codec fetched in the static initializer. The byte constructor clones its
 * argument. The string constructor decodes text the codec accepts and otherwise throws an
 * SDKException whose message comes from decryptString. copyData, asText and toJson read the
 * buffer, and wipe overwrites it. decryptString builds text one character at a time, using methods
 * fetched by id from a reflective cache that update a shared CipherState.
 */
package atd.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CipherState;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONObject;

public class SecureData {
    /**
     * Byte key read by decryptLiteral; assigned in initStatics before anything else in the static
     * block.
     */
    private static byte[] xorKey_;
    /**
     * The long, int and char values assigned in initXor are each XORed with the same 64-bit
     * constant inside decryptString before being mixed into every output character.
     */
    private static long xorLong_;
    private static int xorInt_;
    // Control-flow counters; their values only steer the parity checks in the methods below.
    private static int initCounter;
    private static int initCounterSeed;
    private static int stringCounter;
    private static int stringCounterNext;
    private static int accessCounter;
    private static int accessCounterNext;
    private static char xorChar_;
    private static int literalSeed;
    /**
     * Shared codec fetched once in the static block; all encoding, decoding and charset lookups go
     * through it.
     */
    private static final atd.codec.DataCodec codec;
    /**
     * The instance owns this array: the byte constructor clones into it and the string constructor
     * fills it from the codec's decode result.
     */
    private final byte[] data;
    /**
     * Set to true once wipe has zeroed the buffer.
     */
    private boolean wiped;

    /**
     * Cloning means later changes to the caller's array do not reach this instance; a null
     * argument fails with NullPointerException.
     */
    public SecureData(byte[] data) {
        this.wiped = false;
        this.data = data.clone();
    }

    /**
     * Only text that DataCodec.isValid accepts is decoded; anything else ends in an SDKException
     * tagged DATA_DECRYPTION_FAILURE and carrying the given message version.
     */
    public SecureData(String json, atd.protocol.MessageVersion messageVersion) {
        super();
        this.wiped = false;
        try {
            if (atd.codec.DataCodec.isValid(json)) {
                this.data = SecureData.dataSource().decode(json);
                return;
            }
            // The offset and seed come from ViewConfiguration values shifted right and added to
            // fixed numbers, then go to decryptString, which builds the exception message.
            int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2013608143;
            char seed = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 33375);
            Object[] result = new Object[1];
            decryptString("", "", offset,
                    "",
                    seed, result);
            String message = ((String) result[0]).intern();
            throw new atd.exception.SDKException(message, atd.error.ErrorCode.DATA_DECRYPTION_FAILURE, messageVersion);
        } catch (Throwable thrown) {
            // Any failure, including the SDKException thrown just above, leaves unwrapped through
            // rethrow.
            throw SecureData.rethrow(thrown);
        }
    }

    /**
     * Zeroes the buffer in place rather than dropping it, so later reads through this instance see
     * zeros, while arrays already returned by copyData keep their contents.
     */
    public void wipe() {
        int step = accessCounter + 43;
        accessCounterNext = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        byte[] bytes = this.data;
        if (bytes != null) {
            Arrays.fill(bytes, ((byte) 0));
        }

        this.wiped = true;
        int nextStep = accessCounterNext + 103;
        accessCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int unused = 61 / 0;
        }
    }

    /**
     * Returns the static codec; every codec access in this class passes through here.
     */
    private static atd.codec.DataCodec dataSource() {
        int step = accessCounterNext = (accessCounter + 57) % 128;
        atd.codec.DataCodec result = SecureData.codec;
        int nextStep = step + 119;
        accessCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Hands out a clone so the caller can change or zero the result without touching this
     * instance's buffer.
     */
    public final byte[] copyData() {
        accessCounter = (accessCounterNext + 61) % 128;
        byte[] copy = this.data.clone();
        int step = accessCounter + 47;
        accessCounterNext = step % 128;
        if (step % 2 == 0) {
            int unused = 31 / 0;
        }
        return copy;
    }

    /**
     * Encodes the buffer itself, not a copy, with the shared codec.
     */
    public final String asText() {
        accessCounter = (accessCounterNext + 85) % 128;
        String text = SecureData.dataSource().encode(this.data);
        int step = accessCounter + 81;
        accessCounterNext = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return text;
    }

    public final JSONObject toJson() {
        try {
            // Bytes are decoded with the codec's own charset, so the JSON text matches the
            // encoding the codec uses; a parse failure reaches the caller unchecked through
            // rethrow.
            JSONObject object = new JSONObject(new String(this.copyData(), SecureData.dataSource().getCharset()));
            int step = accessCounter + 25;
            accessCounterNext = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return object;
        } catch (Throwable thrown) {
            throw SecureData.rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked Throwable is thrown
     * unchanged and needs no throws clause. The method never returns normally. Its
     * RuntimeException return type only lets callers write throw rethrow(x), so the compiler
     * treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw ((T) thrown);
    }

    /**
     * Must run before decryptString is used, since every output character depends on these three
     * values.
     */
    public static void initXor() {
        atd.data.SecureData.xorInt_ = 454293847;
        atd.data.SecureData.xorLong_ = 5458637457607698205L;
        atd.data.SecureData.xorChar_ = '\uf957';
    }

    public static void initStatics() {
        byte[] key = new byte[0];
        SecureData.xorKey_ = key;
        atd.data.SecureData.literalSeed = 148;
    }

    /**
     * Builds a byte array of length 1 - size*4. The first slot holds value + 102, and each later
     * slot subtracts the key byte at the next index, which starts from 3 - start*2. The bytes
     * become chars with a zero high byte. For example, start 0 and size 0 give length 1, so the
     * loop returns after writing one byte and reads no key byte.
     */
    private static String decryptLiteral(short start, byte size, byte value) {
        byte[] key = atd.data.SecureData.xorKey_;
        int index = 3 - (start * 2);
        int length = 1 - (size * 4);
        int current = value + 102;
        byte[] out = new byte[length];
        int position;
        // Without a key, the starting byte is recomputed from the index and the length instead.
        if (key == null) {
            current = index + -length;
            position = 0;
        } else {
            position = 0;
        }

        while (true) {
            int next = position + 1;
            out[position] = ((byte) current);
            index++;
            if (next == length) {
                return new String(out, 0);
            }

            current += -key[index];
            position = next;
        }
    }

    static {
        // Order matters: the key and counters are set before the codec is fetched, and initXor
        // runs before any decryptString call can happen.
        atd.data.SecureData.initStatics();
        atd.data.SecureData.stringCounter = 0;
        atd.data.SecureData.stringCounterNext = 1;
        atd.data.SecureData.initCounter = 0;
        atd.data.SecureData.initCounterSeed = 1;
        atd.data.SecureData.accessCounter = 0;
        atd.data.SecureData.accessCounterNext = 1;
        atd.data.SecureData.initXor();
        codec = atd.codec.DataCodec.getInstance();
        atd.data.SecureData.initCounter = (atd.data.SecureData.initCounterSeed + 25) % 128;
    }

    /**
     * Writes into result[0] a string as long as cipherText, one character per input character. The
     * key and table are copied so the caller's arrays stay unchanged. Then the first key char is
     * XORed with seed and the third table char is shifted by offset. For each position the state
     * yields a table index and a key index, a mixing call updates the state, and the updated key
     * char is XORed into the output.
     */
    private static void decryptString(String keyText, String tableText, int offset, String cipherText, char seed, Object[] result) {
        try {
            Object cipherSource;
            if (cipherText != null) {
                int step = stringCounterNext + 3;
                stringCounter = step % 128;
                if (step % 2 != 0) {
                    cipherText.toCharArray();
                    throw null;
                }
                cipherSource = cipherText.toCharArray();
            } else {
                cipherSource = cipherText;
            }
            char[] cipher = (char[]) cipherSource;
            char[] table = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            char[] key = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
            CipherState state = new CipherState();
            // A null key or table fails here with NullPointerException; the key needs at least one
            // char and the table at least three, or the adjustments below throw
            // ArrayIndexOutOfBoundsException, both rethrown unchecked.
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) offset;
            int length = cipher.length;
            char[] plain = new char[length];
            state.position = 0;
            // state.position is both the loop index and an input to the reflective calls, so it is
            // advanced only after the character is written.
            while (state.position < length) {
                stringCounterNext = (stringCounter + 125) % 128;
                Throwable failure;
                attempt: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] tableArgs = {state};
                        // Each helper is looked up by numeric id and loaded only on a miss; the
                        // values derived from platform calls are simply arguments to load.
                        Object tableMethod = atd.reflect.MethodCache.find(1399087287);
                        if (tableMethod == null) {
                            int nameLength = 33 - TextUtils.indexOf("", "");
                            char nameSeed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            tableMethod = atd.reflect.MethodCache.load(nameLength, nameSeed,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 558,
                                    1550010512, false, "", new Class[]{Object.class});
                        }
                        // Static invocation with a null receiver; the result is unboxed as the
                        // table index.
                        tableIndex = (Integer) ((Method) tableMethod).invoke(null, tableArgs);
                        Object[] keyArgs = {state};
                        Object keyMethod = atd.reflect.MethodCache.find(-2012229314);
                        if (keyMethod == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            int nameLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 37;
                            char nameSeed = (char) (20847 - TextUtils.indexOf("", '0', 0, 0));
                            int nameOffset = (android.os.Process.myPid() >> 22) + 1962;
                            byte start = (byte) 0;
                            byte size = (byte) start;
                            keyMethod = atd.reflect.MethodCache.load(nameLength, nameSeed, nameOffset,
                                    -2029455079, false, decryptLiteral(start, size, (byte) size), new Class[]{Object.class});
                        }
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break attempt;
                    }
                    // The key char for this round is chosen by position modulo 4, so it repeats
                    // every four characters.
                    int mixed = keyCopy[state.position % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) tableChar;
                        mixArgs[1] = mixed;
                        mixArgs[0] = state;
                        mixMethod = atd.reflect.MethodCache.find(795377040);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break attempt;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            int nameLength = KeyEvent.keyCodeFromString("") + 28;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char nameSeed = (char) (2470 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            int nameOffset = MotionEvent.axisFromString("") + 918;
                            byte start = (byte) 0;
                            byte size = (byte) start;
                            mixMethod = atd.reflect.MethodCache.load(nameLength, nameSeed, nameOffset, 544167351,
                                    false, decryptLiteral(start, size, (byte) (size + 1)), new Class[]{Object.class, intType, intType});
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break attempt;
                    }
                    int mixedKey = keyCopy[keyIndex] * 32718;
                    char tableValue = tableCopy[tableIndex];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) tableValue;
                        charArgs[0] = mixedKey;
                        Object charMethod = atd.reflect.MethodCache.find(1587322507);
                        if (charMethod == null) {
                            charMethod = atd.reflect.MethodCache.load(37
                                    - Drawable.resolveOpacity(0, 0),
                                    (char) ExpandableListView.getPackedPositionGroup(0L), 393 - Color.blue(0),
                                    1369159340, false, "", new Class[]{intType, intType});
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break attempt;
                    }
                    // Writing back into the table and key copies makes each character depend on
                    // all earlier ones, so the steps must run in this order.
                    tableCopy[keyIndex] = charValue;
                    char keyChar = keyCopy[keyIndex] = state.value;
                    int position = state.position;
                    // The XORed value is narrowed to char, keeping only the low 16 bits of the
                    // long mix.
                    plain[position] = (char) (int) (keyChar ^ cipher[position]
                            ^ (xorLong_ ^ 0x16bf97d81b13f957L)
                            ^ (int) (xorInt_ ^ 0x16bf97d81b13f957L)
                            ^ (char) (int) (xorChar_ ^ 0x16bf97d81b13f957L));
                    state.position = position + 1;
                    stringCounter = (stringCounterNext + 23) % 128;
                    continue;
                }
                // Report the underlying error of a failed reflective call.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    // The cause is thrown in place of the wrapping exception when one exists.
                    throw cause;
                }
                throw failure;
            }

            // The caller reads the text from this one-element array rather than from a return
            // value.
            result[0] = new String(plain);
        } catch (Throwable thrown) {
            throw SecureData.rethrow(thrown);
        }
    }
}

/*
 * Holds the five parts of a message (config, device data, key, parameters and number) and converts
 * between them and one delimited string. parse splits its input on a separator that decode
 * produces and wraps each piece in its part type in a fixed order, and serialize writes the parts
 * back in that same order through a format pattern that decode also produces. decode builds each
 * character by calling helper methods found through MethodRegistry, which all receive one shared
 * CipherState, and then mixing in the static keys set by initKeys. close clears each part and
 * nulls its field, and the static counters are shared by every instance.
 */
package sdk.crypto;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import sdk.cipher.CipherState;
import sdk.error.ErrorCode;
import sdk.reflect.MethodRegistry;
import sdk.secure.ClearableValue;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Instances own their five parts until close runs; the static fields are shared across all
 * instances and no lock guards them.
 */
public final class EncryptedMessage {
    // Source bytes for buildName, filled in by initTables.
    private static byte[] nameBytes = null;
    private static int nameSeed;
    // Keys mixed into every character produced by decode.
    private static char keyChar;
    private static int keyInt;
    private static long keyLong;
    // Opaque counters that are stepped on most calls.
    private static int decodeCounter;
    private static int decodeIndex;
    private static int staticCounter;
    private static int staticIndex;
    private static int callCounter;
    private static int callIndex;
    /**
     * Each part is set by the constructor and nulled by close, and no getter copies it.
     */
    private ConfigPart sdkConfig;
    private DeviceDataPart sdkDeviceData;
    private KeyPart sdkKey;
    private NumberPart sdkNumber;
    private ParametersPart sdkParameters;

    /**
     * The static initializer calls this after the counters are set, so decode sees these keys from
     * the first use of the class; a later call rewrites the same constants.
     */
    public static void initKeys() {
        keyLong = 2317543730631694914L;
        keyInt = -150826801;
        keyChar = '\u90cf';
    }

    /**
     * Parts are stored as given with no null check, so serialize throws NullPointerException if
     * any of them is null, because it calls getValue on each.
     */
    public EncryptedMessage(ConfigPart config, DeviceDataPart deviceData, KeyPart key,
            ParametersPart parameters, NumberPart number) {
        this.sdkConfig = config;
        this.sdkDeviceData = deviceData;
        this.sdkKey = key;
        this.sdkParameters = parameters;
        this.sdkNumber = number;
    }

    public static EncryptedMessage parse(String value) {
        // step is callIndex + 101; its remainder mod 128 becomes callCounter and its parity picks
        // the branch, e.g. callIndex 1 gives step 102, which is even.
        int step = callIndex + 101;
        callCounter = step % 128;
        String[] parts;
        if (step % 2 != 0) {
            char mask = (char) (54534 >> android.os.Process.myTid() / 61);
            int shift = ExpandableListView.getPackedPositionGroup(1L);
            Object[] decoded = new Object[1];
            decode("", mask, shift, "", "", decoded);
            // String.split treats the decoded text as a regular expression, and intern returns the
            // pooled copy of that text.
            parts = value.split(((String) decoded[0]).intern());
            if (parts.length != 4) {
                throw ErrorCode.CRYPTO_FAILURE.exception();
            }
        } else {
            // The mask and shift passed to decode alter only its first key character and its third
            // table character.
            char mask = (char) ((android.os.Process.myTid() >> 22) + 54534);
            int shift = ExpandableListView.getPackedPositionGroup(0L);
            Object[] decoded = new Object[1];
            decode("", mask, shift, "", "", decoded);
            // split drops trailing empty strings, so an input that ends in empty fields yields
            // fewer pieces and fails the count check.
            parts = value.split(((String) decoded[0]).intern());
            if (parts.length != 5) {
                throw ErrorCode.CRYPTO_FAILURE.exception();
            }
        }
        // Pieces map by position: 0 config, 1 device data, 2 key, 3 parameters, 4 number, the same
        // order serialize writes them in.
        ConfigPart config = new ConfigPart(parts[0]);
        DeviceDataPart deviceData = new DeviceDataPart(parts[1]);
        KeyPart key = new KeyPart(parts[2]);
        ParametersPart parameters = new ParametersPart(parts[3]);
        NumberPart number = new NumberPart(parts[4]);
        EncryptedMessage message = new EncryptedMessage(config, deviceData, key, parameters, number);
        callCounter = (callIndex + 9) % 128;
        return message;
    }

    public final String serialize() {
        callIndex = (callCounter + 99) % 128;
        // Locale.US fixes the locale that String.format uses, so the output does not depend on the
        // device's default locale.
        Locale locale = Locale.US;
        char mask = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 11786);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        // shift is 1 minus the sign of the zoom-controls timeout: a positive timeout gives 0, zero
        // gives 1 and a negative one gives 2.
        int shift = 1 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        Object[] decoded = new Object[1];
        decode("", mask, shift, "", "", decoded);
        // Arguments follow parse's piece order, so the pattern's placeholders must take config,
        // device data, key, parameters and number in that order.
        String format = String.format(locale, ((String) decoded[0]).intern(), this.sdkConfig.getValue(),
                this.sdkDeviceData.getValue(), this.sdkKey.getValue(), this.sdkParameters.getValue(),
                this.sdkNumber.getValue());
        int step = callCounter + 47;
        callIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return format;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decode(String keyText, char keyMask, int keyShift, String dataText, String tableText,
            Object[] out) {
        // Every Throwable, including checked ones from reflection, is passed through rethrow, so
        // this method needs no throws clause.
        try {
            decodeCounter = (decodeIndex + 47) % 128;
            char[] tableChars = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            char[] data = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
            Object keySource;
            if (keyText != null) {
                decodeCounter = (decodeIndex + 69) % 128;
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            // decode edits working copies of the key and the table in place as it goes.
            char[] key = new char[keyLength];
            int tableLength = tableChars.length;
            char[] table = new char[tableLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(tableChars, 0, table, 0, tableLength);
            // The key must have at least one character and the table at least three, or these two
            // lines throw ArrayIndexOutOfBoundsException.
            key[0] ^= keyMask;
            table[2] += (char) keyShift;
            int dataLength = data.length;
            char[] decoded = new char[dataLength];
            // The one CipherState goes to every helper, and state.index is also the output
            // position for this loop.
            state.index = 0;
            while (state.index < dataLength) {
                decodeIndex = (decodeCounter + 83) % 128;
                Throwable error;
                // A helper failure breaks out of this block to the rethrow code after it, while a
                // character that succeeds ends with continue and never reaches that code.
                failed: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] tableArgs = {state};
                        // find is tried first with a fixed id; load runs only when find returns
                        // null, with arguments built from platform calls and constants.
                        Object tableMethod = MethodRegistry.find(-2032591012);
                        if (tableMethod == null) {
                            tableMethod = MethodRegistry.load((char) (Color.red(0) + 14253),
                                    TextUtils.getCapsMode("", 0, 0) + 4710, 19 - TextUtils.getTrimmedLength(""),
                                    1790873760, false, "", new Class[]{Object.class});
                        }
                        // The Integer returned here selects the table slot whose character this
                        // step uses.
                        tableIndex = (Integer) ((Method) tableMethod).invoke(null, tableArgs);
                        Object[] keyArgs = {state};
                        Object keyMethod = MethodRegistry.find(-1705618179);
                        if (keyMethod == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char loadKey = (char) (degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1);
                            int loadOffset = 1022 - TextUtils.getTrimmedLength("");
                            int loadLength = ImageFormat.getBitsPerPixel(0) + 38;
                            byte nameLength = (byte) nameBytes.length;
                            keyMethod = MethodRegistry.load(loadKey, loadOffset, loadLength, 1982978817, false,
                                    buildName((byte) 0, nameLength, (byte) (nameLength - 4)),
                                    new Class[]{Object.class});
                        }
                        // keyIndex selects the key slot read further down and the table and key
                        // slots that are overwritten at the end of the step.
                        keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // state.index % 4 cycles through the first four key characters (index 5 reads
                    // key[1]), so the key needs at least four entries.
                    int mixedKey = key[state.index % 4] * 32718;
                    char tableChar = table[tableIndex];
                    Object[] mixArgs;
                    Object mixMethod;
                    try {
                        mixArgs = new Object[3];
                        mixArgs[2] = (int) tableChar;
                        mixArgs[1] = mixedKey;
                        mixArgs[0] = state;
                        mixMethod = MethodRegistry.find(1730843051);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    Class<Integer> intType = int.class;
                    try {
                        if (mixMethod == null) {
                            char loadKey = (char) (2172 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int loadOffset = 2827 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            int loadLength = TextUtils.indexOf("", "", 0, 0) + 18;
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) (nameStart + 3);
                            mixMethod = MethodRegistry.load(loadKey, loadOffset, loadLength, -1957880233, false,
                                    buildName(nameStart, nameLength, (byte) (nameLength - 3)),
                                    new Class[]{Object.class, intType, intType});
                        }
                        ((Method) mixMethod).invoke(null, mixArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The second helper result gets the same treatment: key[keyIndex] times 32718,
                    // paired with the current table character.
                    int mixedValue = key[keyIndex] * 32718;
                    char tableValue = table[tableIndex];
                    char charValue;
                    try {
                        Object[] charArgs = new Object[2];
                        charArgs[1] = (int) tableValue;
                        charArgs[0] = mixedValue;
                        Object charMethod = MethodRegistry.find(-279291048);
                        if (charMethod == null) {
                            char loadKey = (char) ExpandableListView.getPackedPositionType(0L);
                            int loadOffset = AndroidCharacter.getMirror('0') + 2530;
                            long uptime = SystemClock.uptimeMillis();
                            int loadLength = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 23;
                            byte nameStart = (byte) 0;
                            byte nameLength = (byte) nameStart;
                            charMethod = MethodRegistry.load(loadKey, loadOffset, loadLength, 54383780, false,
                                    buildName(nameStart, nameLength, (byte) nameLength),
                                    new Class[]{intType, intType});
                        }
                        charValue = (Character) ((Method) charMethod).invoke(null, charArgs);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break failed;
                    }
                    // The table slot takes the helper's character and the key slot takes
                    // state.value, so both arrays change as decoding moves along and later steps
                    // depend on earlier ones.
                    table[keyIndex] = charValue;
                    char stateValue = key[keyIndex] = state.value;
                    int position = state.index;
                    // The output is stateValue XOR the data character XOR three key terms, each a
                    // static key XORed with one 64-bit constant and then narrowed; the final char
                    // cast keeps only the low 16 bits.
                    decoded[position] = (char) (int) (stateValue ^ data[position] ^ (keyLong ^ 0xeb47764ef70290cfL)
                            ^ (int) (keyInt ^ 0xeb47764ef70290cfL)
                            ^ (char) (int) (keyChar ^ 0xeb47764ef70290cfL));
                    state.index = position + 1;
                    continue;
                }
                // An exception thrown inside an invoked helper arrives wrapped in
                // InvocationTargetException, so a non-null cause is thrown in place of the
                // wrapper.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // out[0] is written only after every character has been produced, so a failure leaves
            // it untouched.
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Clears every part and drops the references to them.
    public final void close() {
        // Each part is cleared before its field is nulled, and null fields are skipped, so once
        // all fields are null a further call does nothing.
        ConfigPart config = this.sdkConfig;
        if (config != null) {
            callCounter = (callIndex + 85) % 128;
            config.clear();
            this.sdkConfig = null;
        }
        // The other four part types must be assignable to ClearableValue for these assignments to
        // compile.
        ClearableValue deviceData = this.sdkDeviceData;
        if (deviceData != null) {
            deviceData.clear();
            this.sdkDeviceData = null;
        }
        ClearableValue key = this.sdkKey;
        if (key != null) {
            key.clear();
            this.sdkKey = null;
            callCounter = (callIndex + 15) % 128;
        }
        ClearableValue parameters = this.sdkParameters;
        if (parameters != null) {
            int step = callIndex + 39;
            callCounter = step % 128;
            if (step % 2 != 0) {
                parameters.clear();
                this.sdkParameters = null;
                throw null;
            }
            parameters.clear();
            this.sdkParameters = null;
            callCounter = (callIndex + 45) % 128;
        }
        ClearableValue number = this.sdkNumber;
        if (number != null) {
            callCounter = (callIndex + 75) % 128;
            number.clear();
            this.sdkNumber = null;
        }
    }

    /**
     * A getter returns the stored object itself, so a caller that holds it sees the effect of
     * close's clear call, and gets null from the getter after close.
     */
    public final NumberPart getSdkNumber() {
        int step = callIndex + 5;
        callCounter = step % 128;
        if (step % 2 != 0) {
            NumberPart number = this.sdkNumber;
            int trap = 2 / 0;
            return number;
        }
        return this.sdkNumber;
    }

    public final ParametersPart getSdkParameters() {
        int step = callIndex + 67;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.sdkParameters;
    }

    public final ConfigPart getSdkConfig() {
        int index = callIndex;
        ConfigPart config = this.sdkConfig;
        int step = index + 21;
        callCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 38 / 0;
        }
        return config;
    }

    public final KeyPart getSdkKey() {
        int index = callIndex = (callCounter + 33) % 128;
        KeyPart key = this.sdkKey;
        int step = index + 11;
        callCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return key;
    }

    // Builds a name from nameBytes by running differences.
    private static String buildName(short count, byte base, int position) {
        byte[] bytes = nameBytes;
        // The output holds count*3+1 bytes: the first is 110 - base and each next one is the
        // previous minus the next nameBytes entry, starting at index 4 - position*4.
        int size = count * 3 + 1;
        int value = 110 - base;
        int index = 4 - position * 4;
        byte[] out = new byte[size];
        done: {
            int delta;
            int written;
            // With count 0 the size is 1, so only the first byte is written and nameBytes is never
            // indexed.
            if (bytes == null) {
                delta = index;
                written = 0;
            } else {
                int slot = 0;
                written = slot + 1;
                out[slot] = (byte) value;
                if (written == size) {
                    break done;
                }
                delta = bytes[index];
            }
            while (true) {
                index++;
                value += -delta;
                int slot = written;
                written = slot + 1;
                out[slot] = (byte) value;
                if (written == size) {
                    break;
                }
                delta = bytes[index];
            }
        }
        // This String constructor turns each byte into a char with a zero high byte, giving the
        // byte's unsigned value with no charset decoding.
        return new String(out, 0);
    }

    /**
     * The static initializer calls this first, so the array is set before decode or buildName can
     * run.
     */
    public static void initTables() {
        nameBytes = new byte[]{};
        nameSeed = 123;
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, be thrown unchanged; the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Tables, counters and keys are all set here before any constructor or static method of
        // the class can run.
        initTables();
        decodeCounter = 0;
        decodeIndex = 1;
        staticCounter = 0;
        staticIndex = 1;
        callCounter = 0;
        callIndex = 1;
        initKeys();
        ViewConfiguration.getEdgeSlop();
        android.os.Process.getGidForName("");
        staticIndex = (staticCounter + 85) % 128;
    }
}

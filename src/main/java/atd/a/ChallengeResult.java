/*
 * Carries two strings read from a challenge message, the ACS_HTML and ACS_HTML_REFRESH data
 * elements, and moves them through Android Parcels. The context constructor reads each element and
 * checks it with Base64UrlCheck. On the first failed check it builds an error message through
 * decryptString and throws a ValidationException naming that element. writeToParcel writes the
 * parent's data and then the two strings, and the Parcel constructor reads them back in that same
 * order. CREATOR's two entry points pass packed argument arrays to dispatch, whose computed
 * selector picks one of four static helpers, and most methods also step the shared static
 * counters.
 */
package atd.a;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.compose.ui.spatial.a_2;

import atd.bb.ButtonTextKey;
import atd.bb.ContentsKey;
import atd.bb.HeaderLabelKey;
import atd.bb.HeaderTextKey;
import atd.bb.IndicatorColorKey;
import atd.bb.IndicatorTintKey;
import atd.bb.ParcelKey;
import atd.bb.ScreenStyleKey;
import atd.bb.TextBoxCustomization;
import atd.bb.ToolbarCustomization;
import atd.bb.ToolbarStyleKey;

import java.lang.reflect.Method;
import java.util.Objects;

import pv.ChallengeContext;

/**
 * Class representing the ACS Challenge Result object
 */
public final class ChallengeResult extends ParcelableMessage {

    /**
     * Table read by decodeBytes and set by initKeys; its length also feeds the start and offset
     * arguments of two decodeBytes calls in decryptString.
     */
    private static byte[] decryptKey = null ;
    private static int keyIndex = 0;
    // Rolling state values; the "throw null" branches depend on them.
    private static int counterB, stateValue, counterA, stateIndexB, stateIndexC, stateIndexD, stateIndexA, keyBase, keyMask;
    /**
     * Table decryptString reads characters from, walking downward from state.position; set by
     * initDecoderState.
     */
    private static byte[] encryptedBytes;
    /**
     * decryptString uses this in place of encryptedBytes whenever the decoded byte table on that
     * path is null.
     */
    private static short[] encryptedShorts;

    /**
     * Method for generating elements from the <code>Parcel</code> object.
     */
    public static final Parcelable.Creator<ChallengeResult> CREATOR;

    /**
     * Base64URL-encoded value of the ACS_HTML element.
     */
    private String sdkTransactionId;

    /**
     * Base64URL-encoded value of the ACS_HTML_REFRESH element.
     */
    private String sdkAppId;

    static {
        // Runs first in class initialization, so decryptKey is set before decryptString can call
        // decodeBytes.
        initKeys();
        counterA = 0;
        counterB = 1;
        stateIndexA = 0;
        stateIndexB = 1;
        stateIndexC = 0;
        stateIndexD = 1;
        // Sets keyBase, stateValue, keyMask and encryptedBytes, which decryptString reads.
        initDecoderState();
        // Both Parcelable entry points pack their inputs into an Object array, with this creator
        // first, and hand it to dispatch; each private helper reads its own fixed layout from that
        // array.
        CREATOR = new Parcelable.Creator() {
            // Counters private to the creator, stepped by each helper and kept within 0..127 by
            // the % 128.
            private static int stateA;
            private static int stateB = 1;

            // Reads a {creator, Parcel} array, drops the creator and dispatches again with just
            // the Parcel, which is the layout construct expects.
            private static Object createFromArgs(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Object[] dispatchArgs = {(Parcel) args[1]};
                stateB = (stateA + 121) % 128;
                int keyB = ScreenStyleKey.getSDKReferenceNumber();
                int keyC = IndicatorColorKey.getSDKAppID();
                int keyD = HeaderTextKey.getSDKAppID();
                // The inner call's result is cast to ChallengeResult, so the keys and masks here
                // must lead to a helper that returns a single instance.
                ChallengeResult result = (ChallengeResult) dispatch(ParcelKey.getDeviceData(),
                        keyB, dispatchArgs, keyC, -1792974542, keyD, 1792974543);
                int next = stateB + 5;
                stateA = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return result;
            }

            /**
             * Picks the creator operation to run from the given keys.
             */
            public static Object dispatch(int keyA, int keyB, Object[] args, int keyC, int maskA, int keyD, int maskB) {
                // The masks and keyB are mixed into three bitwise terms; together with keyA, keyC
                // and keyD they form the arguments whose result becomes the selector.
                int notMaskB = ~maskB;
                int termA = ~(notMaskB | maskA);
                int notMaskA = ~maskA;
                int notKeyB = ~keyB;
                int termB = ~(notMaskB | keyB) | termA | ~(notMaskA | notKeyB | maskB);
                int maskedA = notMaskA | maskB;
                int termC = ~(keyB | maskedA) | ~(notMaskB | notMaskA | notKeyB);
                int termD = ~maskedA | termA;
                int mixed = a_2.c(keyA, -604038433, -327997910 * keyD + (maskB + maskA + keyC));
                int selector = a_2.e(mixed, -35979264,
                        keyA * 4118089 + (keyD * -1022231738 + (keyC * -238134313 + (termD * 647
                        + (termC * -1294 + (termB * -1294 + (maskA * -238133666 + (maskB * -238133666 + 182491156))))))),
                        1404239872,
                        1302134784 * mixed + (-297271296 * keyA + (36700160 * keyD + (582483968 * keyC + (-347588399 * termD
                        + (695176798 * termC + (termB * 695176798 + (234895570 * maskA + (maskB * 234895570 - 128974848)))))))));
                // Selector 1 runs construct, 2 runs newArrayFromArgs, 3 runs allocateArray, and
                // any other value runs createFromArgs, so callers must pass keys and masks that
                // lead to the helper matching their array layout.
                if (selector != 1) {
                    if (selector != 2) {
                        if (selector != 3) {
                            return createFromArgs(args);
                        }
                        return allocateArray(args);
                    }
                    return newArrayFromArgs(args);
                }
                return construct(args);
            }

            // Reads a {creator, size} array and dispatches again with only the size, the layout
            // allocateArray expects; the size is unboxed through Number, so any boxed numeric type
            // works.
            private static Object newArrayFromArgs(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Object[] dispatchArgs = new Object[1];
                int size = ((Number) args[1]).intValue();
                int next = stateA + 17;
                stateB = next % 128;
                int parity = next % 2;
                dispatchArgs[0] = size;
                int keyB = HeaderLabelKey.getSDKReferenceNumber();
                int keyC = TextBoxCustomization.getSDKTransactionID();
                int keyD = HeaderTextKey.getSDKAppID();
                // Both branches make the same dispatch call; only the parity of the stepped
                // counter decides whether the result is returned.
                if (parity == 0) {
                    ChallengeResult[] results = (ChallengeResult[]) dispatch(ToolbarCustomization.getSDKTransactionID(),
                            keyB, dispatchArgs, keyC, 435133124, keyD, -435133121);
                    throw null;
                }
                return (ChallengeResult[]) dispatch(ToolbarCustomization.getSDKTransactionID(), keyB,
                        dispatchArgs, keyC, 435133124, keyD, -435133121);
            }

            // Reads a {Parcel} array and builds the instance through the Parcel constructor, whose
            // reads follow writeToParcel's order.
            private static Object construct(Object[] args) {
                Parcel parcel = (Parcel) args[0];
                ChallengeResult result = new ChallengeResult(parcel);
                int next = stateA + 25;
                stateB = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return result;
            }

            // Reads a {size} array and returns a new array of that length with every slot null; a
            // negative size makes the allocation throw NegativeArraySizeException.
            private static Object allocateArray(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int current = stateB;
                int next = a_2.y(current & ~0xb | ~current & 0xb, ~-(-((current & 0xb) << 1)), 1, 128);
                stateA = next;
                ChallengeResult[] results = new ChallengeResult[size];
                // (x & 0x63) + (x | 0x63) equals x + 0x63, so for next 5 this is 5 + 99 = 104, and
                // stateB becomes 104 % 128 = 104.
                int check = (next & 0x63) + (next | 0x63);
                stateB = check % 128;
                if (check % 2 == 0) {
                    throw null;
                }
                return results;
            }

            /**
             * Creates a <code>ChallengeResult</code> from the <code>Parcel</code> object.
             *
             * @param in Is the <code>Parcel</code> object which contains the initial object as it is created by using the <code>WriteToParcel()</code>.
             * @return The created object.
             */
            @Override
            public final Object createFromParcel(Parcel in) {
                // Packs {this, in}, the layout createFromArgs reads, and lets dispatch choose the
                // helper from the returned key values and the fixed masks.
                Object[] args = {this, in};
                int keyB = ParcelKey.getDeviceData();
                int keyC = ButtonTextKey.getDeviceData();
                int keyD = ContentsKey.getSDKAppID();
                return dispatch(ToolbarStyleKey.getValue(), keyB, args,
                        keyC, -1561876153, keyD, 1561876153);
            }

            /**
             * This method is used to create a new array of elements.
             *
             * @param size The size of the new array.
             * @return Array of created elements.
             */
            @Override
            public final Object[] newArray(int size) {
                // Packs {this, size}, the layout newArrayFromArgs reads; the result is cast to
                // Object[] as the Parcelable.Creator signature requires.
                Object[] args = {this, size};
                int keyB = ButtonTextKey.getDeviceData();
                int keyC = ScreenStyleKey.getSDKReferenceNumber();
                int keyD = IndicatorTintKey.getSDKReferenceNumber();
                return (Object[]) dispatch(ButtonTextKey.getDeviceData(), keyB, args, keyC,
                        34767759, keyD, -34767757);
            }

            // Uses the same key getters and masks as the inner dispatch in createFromArgs, passing
            // the {Parcel} layout directly.
            private static ChallengeResult fromParcel(Parcel parcel) {
                Object[] args = {parcel};
                int keyB = ScreenStyleKey.getSDKReferenceNumber();
                int keyC = IndicatorColorKey.getSDKAppID();
                int keyD = HeaderTextKey.getSDKAppID();
                return (ChallengeResult) dispatch(ParcelKey.getDeviceData(), keyB, args, keyC,
                        -1792974542, keyD, 1792974543);
            }

            // Uses the same key getters and masks as the inner dispatch in newArrayFromArgs,
            // passing the {size} layout directly.
            private static ChallengeResult[] newArrayOf(int size) {
                Object[] args = {size};
                int keyB = HeaderLabelKey.getSDKReferenceNumber();
                int keyC = TextBoxCustomization.getSDKTransactionID();
                int keyD = HeaderTextKey.getSDKAppID();
                return (ChallengeResult[]) dispatch(ToolbarCustomization.getSDKTransactionID(), keyB,
                        args, keyC, 435133124, keyD, -435133121);
            }
        };
        // Steps the shared counters once more at the end of class initialization, after CREATOR is
        // in place.
        int next = stateIndexA + 113;
        stateIndexB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Literal value: 0.
     */
    @Override
    public final int describeContents() {
        // Reports no special Parcel contents; the counter step is a side effect, for example
        // stateIndexC 10 gives stateIndexD 27.
        stateIndexD = (stateIndexC + 17) % 128;
        return 0;
    }

    /**
     * Reads the ACS_HTML and ACS_HTML_REFRESH elements from the context and checks that both are Base64URL encoded.
     *
     * @param context Holds the message data to read from.
     * @throws atd.ac.ValidationException If one of the elements is not Base64URL encoded.
     */
    public ChallengeResult(ChallengeContext context) throws atd.ac.ValidationException {
        // The parent reads its part of the context first, and both elements below come from the
        // same context.
        super(context);

        atd.al.DataElement element = atd.al.DataElement.ACS_HTML;
        // The element's value is cast to String, so a value of another type fails here with
        // ClassCastException.
        sdkTransactionId = (String) atd.e.BuildConfig.getDeviceData(context, element).getValue();

        // The refresh element is read only when this check passes; otherwise control falls to the
        // throw at the end, which names ACS_HTML.
        if (atd.ba.Base64UrlCheck.getSDKTransactionID(sdkTransactionId)) {
            atd.al.DataElement refreshElement = atd.al.DataElement.ACS_HTML_REFRESH;
            sdkAppId = (String) atd.e.BuildConfig.getSDKTransactionID(context, refreshElement).getValue();

            // Both checks passing is the only normal return from this constructor.
            if (atd.ba.Base64UrlCheck.getSDKTransactionID(sdkAppId)) {
                return;
            }
            // These five values are derived from platform calls and become the decryptString
            // arguments that produce the message for a bad ACS_HTML_REFRESH value.
            int offset = (ViewConfiguration.getTouchSlop() >> 8) - 114;
            int length = 1462329779 + (ViewConfiguration.getEdgeSlop() >> 16);
            byte keyLow = (byte) (AndroidCharacter.getMirror('0') - 29);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int outerOffset = 1217621144 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            short keyHigh = (short) (KeyEvent.getDeadChar(0, 0) - 87);
            Object[] result = new Object[1];
            decryptString(offset, length, keyLow, outerOffset, keyHigh, result);
            // decryptString leaves its output in result[0], and interning returns the pooled
            // String instance.
            String message = ((String) result[0]).intern();
            // Names refreshElement, so the error points at ACS_HTML_REFRESH rather than ACS_HTML.
            throw new atd.ac.ValidationException(message, atd.h.ErrorCode.DATA_ELEMENT_INVALID_FORMAT, atd.al.ErrorDetail.MESSAGE_FIELD_NOT_BASE64URL_ENCODED, refreshElement);
        }

        // Reached when the ACS_HTML value fails its check; these arguments differ from the ones
        // above and so yield this path's own message.
        int offset = ImageFormat.getBitsPerPixel(0) - 113;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int length = 1462329780 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        byte keyLow = (byte) (19 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        int outerOffset = 1217621143 - (ViewConfiguration.getTouchSlop() >> 8);
        short keyHigh = (short) (-87 - ExpandableListView.getPackedPositionType(0L));
        Object[] result = new Object[1];
        decryptString(offset, length, keyLow, outerOffset, keyHigh, result);
        String message = ((String) result[0]).intern();
        // Names the ACS_HTML element; ACS_HTML_REFRESH is never read on this path.
        throw new atd.ac.ValidationException(message, atd.h.ErrorCode.DATA_ELEMENT_INVALID_FORMAT, atd.al.ErrorDetail.MESSAGE_FIELD_NOT_BASE64URL_ENCODED, element);
    }

    /**
     * Clears the stored values.
     */
    @Override
    public final void clear() {
        // Parent state is cleared before the two strings are set to null, so both getters return
        // null afterwards.
        stateIndexD = (stateIndexC + 55) % 128;
        super.clear();
        sdkTransactionId = null;
        sdkAppId = null;
        stateIndexC = (stateIndexD + 41) % 128;
    }

    /**
     * Getter for the ACS_HTML value of the object.
     *
     * @return The ACS_HTML value.
     */
    public final String getDeviceData() {
        // Returns the ACS_HTML value, which the context constructor stored in sdkTransactionId.
        stateIndexD = (stateIndexC + 79) % 128;
        return sdkTransactionId;
    }

    /**
     * Getter for the ACS_HTML_REFRESH value of the object.
     *
     * @return The ACS_HTML_REFRESH value.
     */
    public final String getSDKTransactionID() {
        // The counter is stepped before the field is read, and the returned value is the
        // ACS_HTML_REFRESH string held in sdkAppId; for example stateIndexD 1 gives next 98 and
        // stateIndexC 98, then stateIndexD 105.
        int next = stateIndexD + 97;
        int index = next % 128;
        stateIndexC = index;
        if (next % 2 != 0) {
            throw null;
        }
        String value = sdkAppId;
        index += 7;
        stateIndexD = index % 128;
        return value;
    }

    /**
     * This method allow to write the data of the object in a <code>Parcel</code> object.
     *
     * @param dest  Is where the data from the object are written by <code>dest.WriteString()</code>.
     * @param flags Flags passed on to the parent class.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Both branches write the same data in the same order: parent data, then sdkTransactionId,
        // then sdkAppId.
        int next = stateIndexC + 47;
        stateIndexD = next % 128;
        if (next % 2 == 0) {
            super.writeToParcel(dest, flags);
            dest.writeString(sdkTransactionId);
            dest.writeString(sdkAppId);
            throw null;
        }
        // This order must match the Parcel constructor's reads, because Parcel strings are read
        // back by position, not by name.
        super.writeToParcel(dest, flags);
        dest.writeString(sdkTransactionId);
        dest.writeString(sdkAppId);
    }

    /**
     * Method called for the constructor of the object.
     *
     * @param in is the <code>Parcel</code> object.
     * @see #ChallengeResult
     */
    public ChallengeResult(Parcel in) {
        // Mirrors writeToParcel: parent data first, then the two strings in the same order; either
        // string may come back null.
        super(in);
        sdkTransactionId = in.readString();
        sdkAppId = in.readString();
    }

    /**
     * This method will compare two objects and return boolean status.
     *
     * @param object Object which should be compared.
     * @return <code>true</code> if the two <code>ChallengeResult</code> objects are considered as equals.
     */
    @Override
    public final boolean equals(Object object) {
        // Identical references are equal before any field is compared.
        if (this == object) {
            stateIndexD = (stateIndexC + 107) % 128;
            return true;
        }
        if (!(object instanceof ChallengeResult)) {
            stateIndexC = (stateIndexD + 41) % 128;
            return false;
        }
        // Parent fields must match before the two strings are compared.
        if (!super.equals(object)) {
            stateIndexC = (stateIndexD + 83) % 128;
            return false;
        }
        ChallengeResult that = (ChallengeResult) object;
        // Objects.equals treats two nulls as equal, which matches hashCode's use of 0 for a null
        // field.
        return Objects.equals(sdkTransactionId, that.sdkTransactionId) && Objects.equals(sdkAppId, that.sdkAppId);
    }

    /**
     * This method will return hash code of the object.
     *
     * @return Hash code of the object.
     */
    @Override
    public final int hashCode() {
        // Combines the parent hash with each string's hash using the usual multiplier of 31, with
        // 0 standing in for a null string.
        stateIndexD = (stateIndexC + 63) % 128;
        int result = super.hashCode();
        int transactionHash;
        if (sdkTransactionId != null) {
            stateIndexD = (stateIndexC + 85) % 128;
            transactionHash = sdkTransactionId.hashCode();
        } else {
            transactionHash = 0;
        }
        // For example, a parent hash of 1 with both strings null gives 31 * 1 + 0 = 31 here and 31
        // * 31 + 0 = 961 below.
        result = 31 * result + transactionHash;
        int appHash = 0;
        if (sdkAppId != null) {
            stateIndexC = (stateIndexD + 13) % 128;
            appHash = sdkAppId.hashCode();
        }
        result = 31 * result + appHash;
        return result;
    }

    /**
     * Decodes a method name from the key table.
     */
    private static String decodeBytes(int count, int start, byte offset) {
        // Builds a string one byte per step: the first byte comes from start, each later byte
        // subtracts the next key entry, and the loop stops once index reaches -2 * count.
        int position = 4 - offset * 2;
        byte[] key = decryptKey;
        int value = 115 - start;
        int doubled = count * 2;
        // The array holds 1 - 2 * count bytes, so count must not be positive; every caller passes
        // 0, which yields a one-byte result and never indexes key.
        byte[] chars = new byte[1 - doubled];
        int last = 0 - doubled;
        int index;
        if (key == null) {
            int previous = position;
            index = 0;
            position++;
            value = previous + -last;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) value;
            if (index == last) {
                // String(byte[], int hibyte) turns each byte into a char whose upper eight bits
                // are hibyte, here 0.
                return new String(chars, 0);
            }
            index++;
            byte delta = key[position];
            position++;
            value += -delta;
        }
    }

    public static void initKeys() {
        // Assigns the table decodeBytes reads and the keyIndex value; the static initializer calls
        // this before anything else.
        decryptKey = new byte[]{};
        keyIndex = 210;
    }

    public static void initDecoderState() {
        // Sets the seeds decryptString mixes into its position and count arithmetic, and the byte
        // table it reads characters from.
        keyBase = 991214300;
        stateValue = -1938282044;
        keyMask = 615429926;
        encryptedBytes = new byte[]{};
    }

    /**
     * Decodes an encrypted string and stores it in result[0].
     */
    private static void decryptString(int offset, int length, byte keyLow, int outerOffset, short keyHigh, Object[] result) {
        // Asks a reflectively resolved method for the character count, and may recompute it from
        // the stored tables when that method returns -1. It then builds the string in a
        // DecodeState: the first character comes from a second reflective call, and each later one
        // is derived from the character before it.
        try {
            atd.bc.DecodeState state = new atd.bc.DecodeState();
            StringBuilder builder = new StringBuilder();
            int seed = stateValue;
            Throwable failure;
            lookup: {
                Object[] lookupArgs;
                Object method;
                try {
                    // Arguments are placed as {offset, seed} to match the (int, int) signature
                    // resolved below.
                    lookupArgs = new Object[2];
                    lookupArgs[1] = seed;
                    lookupArgs[0] = offset;
                    // A cached lookup by id comes first; only a null result triggers the lookup by
                    // encoded name and parameter types.
                    method = atd.b.MethodCache.getSDKTransactionID(-978326600);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break lookup;
                }
                Class<Integer> intClass = int.class;
                int count;
                try {
                    if (method == null) {
                        // The name length, key character and offset for this lookup come from
                        // platform calls plus fixed offsets.
                        int nameLength = 30 - Color.blue(0);
                        char nameKey = (char) (Color.alpha(0) + 38567);
                        int nameOffset = 16778689 + Color.rgb(0, 0, 0);
                        byte keyLength = (byte) decryptKey.length;
                        method = atd.b.MethodCache.getSDKTransactionID(nameLength, nameKey, nameOffset, -894909537,
                                false, decodeBytes((byte) 0, keyLength, (byte) (keyLength - 4)), new Class[]{intClass, intClass});
                    }
                    // The invoked method's Integer result is the character count; any failure
                    // jumps to the unwrapping code after the labeled block.
                    count = (Integer) ((Method) method).invoke(null, lookupArgs);
                } catch (Throwable thrown) {
                    failure = thrown;
                    break lookup;
                }
                int fallback;
                // A count of -1 selects the table path below, and fallback also adds 1 to the
                // start position computed later.
                if (count == -1) {
                    fallback = 1;
                } else {
                    fallback = 0;
                }
                if (fallback != 0) {
                    byte[] bytes = encryptedBytes;
                    if (bytes != null) {
                        int size = bytes.length;
                        byte[] decoded = new byte[size];
                        // Each stored byte is passed through another reflectively resolved (int)
                        // method, and the returned Byte replaces it in a new array.
                        for (int index = 0; index < size; index++) {
                            byte value = bytes[index];
                            byte decodedValue;
                            try {
                                Object[] byteArgs = {(int) value};
                                Object byteMethod = atd.b.MethodCache.getSDKTransactionID(-1532899889);
                                if (byteMethod == null) {
                                    int nameLength = 24 - KeyEvent.keyCodeFromString("");
                                    char nameKey = (char) (61840 - TextUtils.indexOf("", "", 0));
                                    int nameOffset = 2461 - ImageFormat.getBitsPerPixel(0);
                                    byte first = (byte) 0;
                                    byte second = (byte) (first + 3);
                                    byteMethod = atd.b.MethodCache.getSDKTransactionID(nameLength, nameKey, nameOffset,
                                            -1415125528, false, decodeBytes(first, second, (byte) (second - 3)), new Class[]{intClass});
                                }
                                decodedValue = (Byte) ((Method) byteMethod).invoke(null, byteArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break lookup;
                            }
                            decoded[index] = decodedValue;
                        }
                        bytes = decoded;
                    }
                    // With a decoded table, the count comes from one stored byte at a position
                    // returned by the (int, int) method; otherwise it comes from encryptedShorts.
                    if (bytes != null) {
                        counterA = (counterB + 19) % 128;
                        byte[] source = encryptedBytes;
                        int base = keyBase;
                        int position;
                        try {
                            Object[] indexArgs = new Object[2];
                            indexArgs[1] = base;
                            indexArgs[0] = outerOffset;
                            Object indexMethod = atd.b.MethodCache.getSDKTransactionID(-978326600);
                            if (indexMethod == null) {
                                int nameLength = 30 - (ViewConfiguration.getScrollBarSize() >> 8);
                                char nameKey = (char) (38567 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                int nameOffset = Color.argb(0, 0, 0, 0) + 1473;
                                byte keyLength = (byte) decryptKey.length;
                                indexMethod = atd.b.MethodCache.getSDKTransactionID(nameLength, nameKey, nameOffset,
                                        -894909537, false, decodeBytes((byte) 0, keyLength, (byte) (keyLength - 4)), new Class[]{intClass, intClass});
                            }
                            position = (Integer) ((Method) indexMethod).invoke(null, indexArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break lookup;
                        }
                        // The sum is cast back to byte, so on this path count lies in -128..127.
                        count = (byte) ((byte) (int) (source[position] ^ 0x778960e98c7829b5L)
                                + (int) (stateValue ^ 0x778960e98c7829b5L));
                    } else {
                        // Same idea with shorts; the sum is cast to short, so count lies in
                        // -32768..32767.
                        count = (short) ((short) (int) (encryptedShorts[outerOffset
                                + (int) (keyBase ^ 0x778960e98c7829b5L)] ^ 0x778960e98c7829b5L)
                                + (int) (stateValue ^ 0x778960e98c7829b5L));
                    }
                }
                // A count of zero or less skips decoding and leaves an empty string in result[0].
                if (count > 0) {
                    // Characters are read from this position downward, one per character after the
                    // first.
                    state.position = outerOffset + count - 2 + (int) (keyBase ^ 0x778960e98c7829b5L)
                            + fallback;
                    int mask = keyMask;
                    Object appended;
                    try {
                        Object[] appendArgs = new Object[4];
                        appendArgs[3] = builder;
                        appendArgs[2] = mask;
                        appendArgs[1] = length;
                        appendArgs[0] = state;
                        // This (Object, int, int, Object) method receives the DecodeState, length,
                        // keyMask and builder, and its result is used as the builder that receives
                        // the first character.
                        Object appendMethod = atd.b.MethodCache.getSDKTransactionID(1421326159);
                        if (appendMethod == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int nameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 43;
                            char nameKey = (char) (KeyEvent.keyCodeFromString("") + 31792);
                            int nameOffset = 639 - TextUtils.indexOf("", '0');
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            appendMethod = atd.b.MethodCache.getSDKTransactionID(nameLength, nameKey, nameOffset,
                                    1538301800, false, decodeBytes(first, second, (byte) second),
                                    new Class[]{Object.class, intClass, intClass, Object.class});
                        }
                        appended = ((Method) appendMethod).invoke(null, appendArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break lookup;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each new character is the previous one plus a value taken from the table, so
                    // previous must be updated after every append.
                    state.previous = state.current;
                    byte[] bytes = encryptedBytes;
                    if (bytes != null) {
                        int size = bytes.length;
                        byte[] decoded = new byte[size];
                        for (int index = 0; index < size; index++) {
                            decoded[index] = (byte) (int) (bytes[index] ^ 0x778960e98c7829b5L);
                        }
                        bytes = decoded;
                    }
                    int hasBytes;
                    // hasBytes makes the loop read the byte table when it is present, and the
                    // short table otherwise.
                    if (bytes != null) {
                        counterA = (counterB + 105) % 128;
                        hasBytes = 1;
                    } else {
                        hasBytes = 0;
                    }
                    state.count = 1;
                    counterB = (counterA + 37) % 128;
                    // Starts at 1 because the first character already came from the reflective
                    // call, so count characters are produced in total.
                    while (state.count < count) {
                        if (hasBytes != 0) {
                            byte value = (byte) (int) (encryptedBytes[state.position--]
                                    ^ 0x778960e98c7829b5L);
                            // For example, previous 'A' (65) with (value + keyHigh) ^ keyLow equal
                            // to 3 gives 'D' (68); the char cast wraps the sum to 16 bits.
                            state.current = (char) (state.previous
                                    + ((byte) (value + keyHigh) ^ keyLow));
                        } else {
                            short value = (short) (int) (encryptedShorts[state.position--]
                                    ^ 0x778960e98c7829b5L);
                            state.current = (char) (state.previous
                                    + ((short) (value + keyHigh) ^ keyLow));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // result is an out-parameter, so callers read result[0] after the call.
                result[0] = builder.toString();
                return;
            }
            // Method.invoke wraps failures in InvocationTargetException, so the cause is thrown in
            // place of the wrapper when one exists.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every Throwable leaves unchanged through rethrow, without a checked throws clause on
            // this method.
            throw rethrow(undeclared);
        }
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type variable is erased, so the original Throwable is thrown
        // as it is and the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}

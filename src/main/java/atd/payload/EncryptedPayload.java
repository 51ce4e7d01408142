/*
 * Wraps an encrypted-payload JSON object. The constructor reads two nested objects into DataHolder
 * instances and a transaction id string, getting each key name from decodeString. decodeString
 * rebuilds a string character by character through two reflected methods fetched by id from
 * MethodCache, and both share one ChallengeResultError state; buildName supplies method names when
 * the cache has no entry. release frees both holders and nulls every instance field, after which
 * the getters return null.
 */
package atd.payload;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import atd.cipher.ChallengeResultError;
import atd.reflect.MethodCache;
import atd.secure.DataHolder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptedPayload {
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    private static int decodeState;
    private static int decodeStep;
    private static int callState;
    private static int callStep;
    /**
     * Set once in the static initializer and combined with a fixed constant to unmask every
     * character value in decodeString.
     */
    private static long decodeKey;
    private DataHolder firstHolder;
    private DataHolder secondHolder;
    private String transactionId;

    static {
        initKeys();
        decodeState = 0;
        decodeStep = 1;
        callState = 0;
        callStep = 1;
        decodeKey = -5902016396504152061L;
    }

    /**
     * Throws JSONException if any of the three keys is missing or has the wrong type, because
     * getJSONObject and getString are used rather than the opt variants.
     */
    public EncryptedPayload(JSONObject encryptedPayload) throws JSONException {
        // Color.green(0) is 0, so this key is a fixed value. decodeString writes its string into
        // firstName[0].
        int firstKey = Color.green(0) + 56299;
        Object[] firstName = new Object[1];
        decodeString("", firstKey, firstName);
        firstHolder = DataHolder.fromJson(encryptedPayload.getJSONObject(((String) firstName[0]).intern()));
        int secondKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 54217;
        Object[] secondName = new Object[1];
        decodeString("", secondKey, secondName);
        secondHolder = DataHolder.fromJson(encryptedPayload.getJSONObject(((String) secondName[0])
                .intern()));
        float complexToFloat = TypedValue.complexToFloat(0);
        int idKey = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 11887;
        Object[] idName = new Object[1];
        decodeString("", idKey, idName);
        // Each decoded key is interned before the lookup, and the three reads run in order, so a
        // missing first key stops the constructor before the other two are read.
        transactionId = encryptedPayload.getString(((String) idName[0]).intern());
    }

    // Decodes an obfuscated string: each character goes through reflected cipher steps
    // that share one ChallengeResultError state.
    private static void decodeString(String source, int key, Object[] result) {
        // Every throwable, checked or not, leaves through rethrow at the end without being
        // wrapped.
        try {
            Object chars;
            if (source != null) {
                chars = source.toCharArray();
                decodeState = (decodeStep + 117) % 128;
            } else {
                chars = source;
            }
            char[] input = (char[]) chars;
            // A single state object serves both reflected calls for the whole string: key seeds
            // it, and index is the cursor for both passes.
            ChallengeResultError state = new ChallengeResultError();
            state.key = key;
            int length = input.length;
            long[] values = new long[length];
            state.index = 0;
            Throwable failure;
            // First pass: one reflected call turns each character into a long, and a second
            // reflected call is made on the state. Nothing in this method increments state.index,
            // so the loop depends on that second call to move it forward.
            while (true) {
                int index = state.index;
                // Once the cursor passes the end, index is reset to 0 and a second pass copies the
                // values into chars, calling the same state method after each copy.
                if (index >= input.length) {
                    char[] output = new char[length];
                    state.index = 0;
                    decodeStep = (decodeState + 111) % 128;
                    while (true) {
                        int outIndex = state.index;
                        if (outIndex >= input.length) {
                            result[0] = new String(output);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each long.
                        output[outIndex] = (char) (int) values[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // A cached Method is reused by its id. Only when the cache has no
                            // entry is MethodCache.load called, with a name from buildName and the
                            // target's parameter types.
                            Object method = MethodCache.get(-1809509814);
                            if (method == null) {
                                int nameLength = View.MeasureSpec.getMode(0) + 25;
                                float minVolume = AudioTrack.getMinVolume();
                                char seed = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 44630);
                                int offset = AndroidCharacter.getMirror('0') + 1783;
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = MethodCache.load(nameLength, seed, offset, -1692255635,
                                        false, buildName(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                char current = input[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) current;
                    Object method = MethodCache.get(-1752921175);
                    if (method == null) {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int nameLength = 27 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        char seed = (char) (KeyEvent.keyCodeFromString("") + 48902);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int offset = 2391 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = MethodCache.load(nameLength, seed, offset, -1736203378, false,
                                buildName(zero, zeroCopy, (byte) zeroCopy), new Class[]{int.class, Object.class, Object.class});
                    }
                    // The reflected call must return a Long. Otherwise the unboxing cast throws
                    // ClassCastException, which is caught below like any other invoke failure.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // XOR with decodeKey and the constant unmasks the raw value, which is stored by
                // position and turned into a char only in the second pass.
                values[index] = longValue ^ (decodeKey ^ 0xdb81d76512260578L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.get(-1809509814);
                    if (method == null) {
                        int nameLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 25;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char seed = (char) (44631 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        int offset = 1879 - AndroidCharacter.getMirror('0');
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = MethodCache.load(nameLength, seed, offset, -1692255635, false,
                                buildName(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // On success the loop moves to the next character; reaching the break below
                    // means this call failed.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps the target's exceptions in InvocationTargetException, so the
            // cause is thrown when there is one, bringing the target's own error to the surface.
            // Other failures are thrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * After release every field is null. A second call skips both holder releases because the
     * fields are already cleared.
     */
    public final void release() {
        DataHolder first = this.firstHolder;
        if (first != null) {
            callState = (callStep + 43) % 128;
            first.release();
            this.firstHolder = null;
            callStep = (callState + 115) % 128;
        }
        DataHolder second = this.secondHolder;
        if (second != null) {
            second.release();
            this.secondHolder = null;
        }
        transactionId = null;
        callState = (callStep + 33) % 128;
    }

    /**
     * Returns the holder read under the constructor's first key, or null after release.
     */
    public final DataHolder getFirstHolder() {
        int state = callState;
        DataHolder first = this.firstHolder;
        callStep = (state + 97) % 128;
        return first;
    }

    /**
     * Sets callStep to (callState + 17) % 128 and tests the parity of the unreduced sum before
     * returning the id, which is null after release.
     */
    public final String getTransactionId() {
        int step = callState + 17;
        callStep = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return transactionId;
    }

    // Builds a reflected method name from the byte table.
    private static String buildName(byte first, short second, byte third) {
        // The output length is 1 - 3*first. The first byte comes from the running value, each
        // later byte subtracts the next table entry from it, and the loop stops when index reaches
        // last.
        int value = 116 - third * 2;
        int scaled = first * 3;
        byte[] table = nameTable;
        int position = 3 - second * 2;
        byte[] output = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (table == null) {
            index = 0;
            value = position + -value;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            output[index] = (byte) value;
            if (index == last) {
                return new String(output, 0);
            }
            byte delta = table[position];
            index++;
            value += -delta;
        }
    }

    public static void initKeys() {
        nameTable = new byte[]{};
        nameSeed = 174;
    }

    /**
     * Casting to an unchecked generic type lets checked exceptions pass through without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Holds a challenge result made of a reference number and an app id, checks values against decoded
 * constant strings and serializes itself to JSON. The constructor hands a decoded field name and
 * the reference number to JsonField. toJson writes the inherited name/value pair only when
 * isExpectedValue accepts the value, then adds appId under another decoded key. The constant
 * strings come from decodeString, which rebuilds text pair by pair with the four static keys and
 * helper methods fetched through MethodCache. For that reason the static initializer runs
 * initDecodeKeys and initKeys before any decoding.
 */
package atd.c;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import atd.runtime.MethodCache;
import atd.state.DecodeState;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class ChallengeResult extends JsonField
{

    /**
     * Byte table that decodeName reads as running increments; filled by initDecodeKeys.
     */
    private static byte[] decodeKeys = null;
    private static int decodeSeed = 0;
    /**
     * keyA and keyB are the fourth argument of the first and second helper call in each round.
     * keyC and keyD are XORed with a long constant and added into the mixed term.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    // Counters stepped by the obfuscated control flow
    private static int stateA = 0;
    private static int stateB = 1;
    private static int errorState = 0;
    private static int timeoutState = 1;
    private static int indexState = 0;
    private static int counter = 1;
    /**
     * Always set to TRUE by the static initializer.
     */
    public static final Boolean enabled;
    /**
     * Written by toJson under a decoded key and returned by getAppId.
     */
    private String appId;
    /**
     * Also passed to JsonField as the initial value, but kept here so getReferenceNumber can
     * return it.
     */
    private String referenceNumber;

    static {
        // Both key setups must run first, because decodeName reads decodeKeys and every
        // decodeString round reads keyA to keyD.
        initDecodeKeys();
        stateA = 0;
        stateB = 1;
        errorState = 0;
        timeoutState = 1;
        indexState = 0;
        counter = 1;
        initKeys();
        ExpandableListView.getPackedPositionGroup(0L);
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getLongPressTimeout();
        Drawable.resolveOpacity(0, 0);
        Color.green(0);
        ViewConfiguration.getKeyRepeatDelay();
        android.os.Process.getElapsedCpuTime();
        enabled = Boolean.valueOf(true);
        int next = timeoutState + 13;
        errorState = next % 128;
        if (next % 2 != 0)
        {
            int trap = 32 / 0;
        }
    }

    /**
     * Replaces the table that decodeName walks; any call to decodeName before this runs sees a
     * null table.
     */
    public static void initDecodeKeys()
    {
        decodeKeys = new byte[] {

        };
        decodeSeed = 0x4a;
    }

    /**
     * The field name is decoded from the encoded constant, and the reference number becomes the
     * JsonField value. The caller keeps ownership of both strings; nothing is copied.
     */
    public ChallengeResult(@NonNull String referenceNumber1, String appId1)
    {
        super(decodeInterned("", MotionEvent.axisFromString("") + 12), referenceNumber1);
        referenceNumber = referenceNumber1;
        appId = appId1;
    }

    /**
     * Unwraps the single-slot result array and interns the decoded text, so equal constants share
     * one instance.
     */
    private static String decodeInterned(String encoded, int length)
    {
        Object result[] = new Object[1];
        decodeString(encoded, length, result);
        return ((String) result[0]).intern();
    }

    // Decodes the chars pairwise in 16 rounds with reflectively loaded helpers; the string goes to result[0]
    private static void decodeString(String encoded, int resultIdx, Object result[])
    {
        try
        {
            Object source;
            // Only a non-null input is split into chars, and stateB is stepped only on this path.
            if (encoded != null)
            {
                stateB = (stateA + 31) % 128;
                source = encoded.toCharArray();
            } else
            {
                source = encoded;
            }
            char[] chars = (char[]) source;
            DecodeState decode = new DecodeState();
            char[] decoded = new char[chars.length];
            decode.position = 0;
            char[] pair = new char[2];
            outer:
            while (true)
            {
                // The loop ends only when decode.position reaches the input length, and inside the
                // loop decode.position is changed only by the helper invoked after each finished
                // pair.
                int position = decode.position;
                if (position >= chars.length)
                {
                    break;
                }
                int step = stateB + 41;
                int next = step % 128;
                stateA = next;
                int round;
                // The parity of the step chooses the pair layout. With an even step, two
                // consecutive chars are loaded and all 16 rounds run. With an odd step, the chars
                // at position and position >> 1 are loaded and round starts at 1. For example,
                // stateB 1 gives a step of 42, which is even.
                if (step % 2 != 0)
                {
                    pair[1] = chars[position];
                    pair[0] = chars[position >> 1];
                    round = 1;
                } else
                {
                    pair[0] = chars[position];
                    position++;
                    pair[1] = chars[position];
                    round = 0;
                }
                next += 19;
                stateB = next % 128;
                // delta is lowered by 40503 after each round: 58224, then 17721, then -22782. It
                // is therefore added as a signed int.
                int delta = 58224;
                Throwable failure;
                while (true)
                {
                    if (round < 16)
                    {
                        stateB = (stateA + 33) % 128;
                        char high = pair[1];
                        char low = pair[0];
                        // Addition binds tighter than XOR, so this is (low + delta) ^ ((low << 4)
                        // + (char) (keyC ^ constant)).
                        int mixed = low + delta ^ (low << 4) + (char) (int) (keyC ^ 0x4e755591b4a52acaL);
                        int shift = low >>> 5;
                        char key = keyA;
                        Object[] args;
                        Object method;
                        try
                        {
                            args = new Object[4];
                            args[3] = (int) key;
                            args[2] = shift;
                            args[1] = mixed;
                            args[0] = (int) high;
                            // The helper is looked up by id first. Only on a miss is it loaded by
                            // name from decodeName, with four int parameters, and its return value
                            // is unboxed as a Character.
                            method = MethodCache.get(-889072261);
                        } catch (Throwable thrown)
                        {
                            failure = thrown;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char firstValue;
                        try
                        {
                            if (method == null)
                            {
                                float maxVolume = AudioTrack.getMaxVolume();
                                int offset = 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                char marker = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 2070;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                method = MethodCache.load(offset, marker, length,
                                        -1006174884, false, decodeName(zero, minusOne, (byte) (minusOne + 1)),
                                        new Class[] {intType, intType, intType, intType});
                            }
                            // The result of the first half-round replaces pair[1] and feeds the
                            // second half-round.
                            firstValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown)
                        {
                            failure = thrown;
                            break;
                        }
                        pair[1] = firstValue;
                        char otherLow = pair[0];
                        // This mirrors the first half-round, using the new pair[1] together with
                        // keyD and keyB; its result replaces pair[0].
                        int otherMixed = firstValue + delta
                                ^ (firstValue << 4) + (char) (int) (keyD ^ 0x4e755591b4a52acaL);
                        int otherShift = firstValue >>> 5;
                        char otherKey = keyB;
                        char secondValue;
                        try
                        {
                            Object[] otherArgs = new Object[4];
                            otherArgs[3] = (int) otherKey;
                            otherArgs[2] = otherShift;
                            otherArgs[1] = otherMixed;
                            otherArgs[0] = (int) otherLow;
                            Object otherMethod = MethodCache.get(-889072261);
                            if (otherMethod == null)
                            {
                                int offset = 18 - View.resolveSizeAndState(0, 0, 0);
                                char marker = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                int length = TextUtils.getTrimmedLength("") + 2071;
                                byte zero = (byte) 0;
                                byte minusOne = (byte) (zero - 1);
                                otherMethod = MethodCache.load(offset, marker, length,
                                        -1006174884, false, decodeName(zero, minusOne, (byte) (minusOne + 1)),
                                        new Class[] {intType, intType, intType, intType});
                            }
                            secondValue = (Character) ((Method) otherMethod).invoke(null, otherArgs);
                        } catch (Throwable thrown)
                        {
                            failure = thrown;
                            break;
                        }
                        pair[0] = secondValue;
                        delta -= 40503;
                        round++;
                        continue;
                    }
                    // Writing at index + 1 needs an even-length input. An odd length throws
                    // ArrayIndexOutOfBoundsException, which the outer catch passes on unchanged.
                    int index = decode.position;
                    decoded[index] = pair[0];
                    decoded[index + 1] = pair[1];
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = decode;
                        args[0] = decode;
                        // This second helper takes two Object parameters and receives the same
                        // DecodeState in both. On success, control returns to the outer loop for
                        // the next pair.
                        Object method = MethodCache.get(-1846873014);
                        if (method == null)
                        {
                            int offset = 29 - ExpandableListView.getPackedPositionChild(0L);
                            char marker = (char) (Color.blue(0) + 29843);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int length = 2534 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            byte one = (byte) 1;
                            byte minusOne = (byte) -one;
                            method = MethodCache.load(offset, marker, length,
                                    -1628578707, false, decodeName(one, minusOne, (byte) (minusOne + 1)),
                                    new Class[] {Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue outer;
                    } catch (Throwable thrown)
                    {
                        failure = thrown;
                    }
                    break;
                }
                // If a helper throws, the underlying cause of the reflective exception is thrown
                // when one exists, otherwise the failure itself.
                Throwable cause = failure.getCause();
                if (cause != null)
                {
                    throw cause;
                }
                throw failure;
            }
            // Only the first resultIdx chars are kept, so that argument sets the length of the
            // decoded string.
            result[0] = new String(decoded, 0, resultIdx);
        } catch (Throwable undeclared)
        {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Fixed key chars used by every decodeString round; decoding gives different text if any of
     * them changes.
     */
    public static void initKeys()
    {
        keyD = '\uaeb4';
        keyB = '\u46d5';
        keyC = '\u4f8b';
        keyA = '\u338d';
    }

    /**
     * Returns the stored app id, which is null after clear, and steps the shared counters as a
     * side effect.
     */
    public final String getAppId()
    {
        int next = counter = (indexState + 85) % 128;
        String appId = this.appId;
        int step = next + 79;
        indexState = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return appId;
    }

    /**
     * Reads this class's copy of the reference number, not the JsonField value, so the two can
     * differ once the value is changed.
     */
    public final String getReferenceNumber()
    {
        int next = indexState + 37;
        counter = next % 128;
        if (next % 2 == 0)
        {
            throw null;
        }
        return referenceNumber;
    }

    /**
     * Clears the inherited field first, then drops both local strings, so both getters return null
     * afterwards.
     */
    @Override
    public final void clear()
    {
        counter = (indexState + 3) % 128;
        super.clear();
        referenceNumber = null;
        appId = null;
        int next = indexState + 75;
        counter = next % 128;
        if (next % 2 == 0)
        {
            int trap = 53 / 0;
        }
    }

    @Override
    public final JSONObject toJson()
    {
        try
        {
            JSONObject obj = new JSONObject();
            // getValue must hold a String; any other type makes this cast throw
            // ClassCastException.
            if (isExpectedValue((String) getValue()))
            {
                counter = (indexState + 101) % 128;
                obj.put(getName(), getValue());
                indexState = (counter + 33) % 128;
            }
            int skip = 12 - TextUtils.getOffsetBefore("", 0);
            Object localObject[] = new Object[1];
            decodeString("", skip, localObject);
            // putOpt skips the entry when appId or the key is null, so a cleared result emits no
            // app id.
            obj.putOpt(((String) (localObject[0])).intern(), appId);
            int next = counter + 125;
            indexState = next % 128;
            if (next % 2 != 0)
            {
                int trap = 38 / 0;
            }
            return obj;
        } catch (Throwable undeclared)
        {
            throw rethrow(undeclared);
        }
    }

    /**
     * Casts the candidate to String and delegates to isExpectedValue. A non-String argument throws
     * ClassCastException.
     */
    @Override
    public final boolean isValid(Object id)
    {
        int next = counter + 25;
        indexState = next % 128;
        int parity = next % 2;
        String value = (String) id;
        if (parity != 0)
        {
            isExpectedValue(value);
            throw null;
        }
        boolean valid = isExpectedValue(value);
        int step = counter + 23;
        indexState = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return valid;
    }

    /**
     * Decodes two constants on every call and accepts newTag if it equals either one. A null
     * newTag matches neither, because equals is called on the decoded string.
     */
    private static boolean isExpectedValue(String newTag)
    {
        counter = (indexState + 23) % 128;
        int length = 2 - KeyEvent.keyCodeFromString("");
        Object first[] = new Object[1];
        decodeString("", length, first);
        boolean flag = ((String) first[0]).intern().equals(newTag);
        int otherLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 2;
        Object second[] = new Object[1];
        decodeString("", otherLength, second);
        boolean otherFlag = ((String) second[0]).intern().equals(newTag);
        // When the first constant matches, the second comparison is not consulted.
        if (!flag)
        {
            int next = indexState + 59;
            counter = next % 128;
            if (next % 2 == 0)
            {
                throw null;
            }
            if (!otherFlag)
            {
                return false;
            }
        }
        return true;
    }

    // Builds the name of a reflectively loaded helper from decodeKeys
    private static String decodeName(short magicA, byte magicB, short name)
    {
        int index = magicB + 4;
        int last = name * 3;
        int value = magicA * 3 + 65;
        byte[] keys = decodeKeys;
        byte[] out = new byte[last + 1];
        int pos;
        if (keys == null)
        {
            value += index;
            pos = 0;
        } else
        {
            pos = 0;
        }
        while (true)
        {
            out[pos] = (byte) value;
            index++;
            if (pos == last)
            {
                return new String(out, 0);
            }
            pos++;
            value = keys[index] + value;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
     * Throwable unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}

/*
 * Supplies a Parameter<String> whose key is built when an instance is constructed: the constructor
 * calls key, key runs decodeInto on an empty input with a computed length, and decodeInto fills a
 * one-element result array that key then interns. decodeInto works on two characters at a time and
 * runs sixteen mixing rounds per block. It fetches its round and cursor-advance helpers from
 * MethodRegistry by id, and falls back to MethodRegistry.load with a name from methodName when the
 * registry has no entry. The static initializer must finish first, because it sets keyBytes and
 * the four mask characters that the rounds read.
 */
package atd.params;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.BlockCursor;
import atd.methods.MethodRegistry;

import java.lang.reflect.Method;

public abstract class ObfuscatedDecoder extends Parameter<String> {

    /**
     * Byte table that methodName reads; initKeys replaces the null start value with an array
     * before any name is built.
     */
    private static byte[] keyBytes = null;
    private static int keyIndex;

    /**
     * byteTableCursorA is only read in this class and stays 0, so each recomputation of
     * byteTableCursorB below is a fixed constant modulo 128.
     */
    private static int byteTableCursorA;
    private static int byteTableCursorB;

    /**
     * maskA and maskC are XORed with a long constant and narrowed to char as round addends, while
     * maskB and maskD are passed as the round helper's fourth argument.
     */
    private static char maskA;

    private static char maskB;

    private static char maskC;

    private static char maskD;

    static {
        // Runs before the mask assignments, so keyBytes is set before any later methodName call.
        initKeys();
        byteTableCursorA = 0;
        byteTableCursorB = 1;
        maskA = '\u41ca';
        maskB = '\u3249';
        maskC = '\u60b6';
        maskD = '\u74ad';
    }

    public ObfuscatedDecoder(String joinString){
        // For a maximum fling velocity below 65536, the shift yields 0 and the key length is 15.
        super(key(15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), joinString);
    }      

    private static String key(int length){
        Object[] result = new Object[1];
        decodeInto("", length, result);
        // Interning lets every instance share one String object for equal keys.
        return ((String)result[0]).intern();
    }

    // Runs 16 reflective mixing rounds over each two-character block of the input.
    // Helper methods are looked up in the registry and loaded there when not cached yet.
    private static void decodeInto(String word, int length, Object[] result){
        try {
            char[] wordChars;
            if (word != null) {
                int parity = byteTableCursorA + 37;
                byteTableCursorB = parity % 128;
                if (parity % 2 == 0) {
                    word.toCharArray();
                    throw null;
                }
                wordChars = word.toCharArray();
            } else {
                wordChars = null;
            }
            BlockCursor loopVars = new BlockCursor();
            char[] output = new char[wordChars.length];
            loopVars.position = 0;
            char[] block = new char[2];
            // position changes only through the helper invoked at the end of each pass, not in
            // this loop body.
            while (loopVars.position < wordChars.length) {
                byteTableCursorB = (byteTableCursorA + 81) % 128;
                // With byteTableCursorA at 0, this is 81, which is odd, so the block takes two
                // neighbouring characters.
                if (byteTableCursorB % 2 != 0) {
                    block[0] = wordChars[loopVars.position];
                    block[1] = wordChars[(loopVars.position + 1)];
                } else {
                    block[0] = wordChars[loopVars.position];
                    block[1] = wordChars[loopVars.position];
                }
                // sum drops by 40503 each round, from 58224 to 17721 and then to -22782, so it
                // goes negative in int arithmetic.
                int sum = 58224;
                int i = 0;
                while (i < 16) {
                    byteTableCursorB = (byteTableCursorA + 39) % 128;
                    char right = block[1];
                    char left = block[0];
                    // Addition binds tighter than XOR, so this computes (left + sum) ^ ((left <<
                    // 4) + c), where c is the low 16 bits of maskC XOR the constant.
                    int mixed = left + sum ^ (left << 4) + (char) (int) (maskC ^ 0x4e755591b4a52acaL);
                    Object roundFunction = MethodRegistry.find(-889072261);
                    if (roundFunction == null) {
                        roundFunction = MethodRegistry.load(View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                                (char) (-1 - TextUtils.indexOf("", '0', 0)),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 2071, -1006174884, false,
                                methodName((byte) -1, (byte) 0, (byte) 1),
                                new Class[]{int.class, int.class, int.class, int.class});
                    }
                    // The right half is replaced first, and its new value feeds mixedBack, so the
                    // two half-updates cannot be reordered.
                    block[1] = (Character) ((Method) roundFunction).invoke(null, (int) right, mixed, left >>> 5, (int) maskD);
                    char updated = block[1];
                    int mixedBack = updated + sum ^ (updated << 4) + (char) (int) (maskA ^ 0x4e755591b4a52acaL);
                    Object roundFunctionBack = MethodRegistry.find(-889072261);
                    if (roundFunctionBack == null) {
                        roundFunctionBack = MethodRegistry.load(TextUtils.getOffsetBefore("", 0) + 18,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                2071 - ExpandableListView.getPackedPositionGroup(0L), -1006174884, false,
                                methodName((byte) -1, (byte) 0, (byte) 1),
                                new Class[]{int.class, int.class, int.class, int.class});
                    }
                    block[0] = (Character) ((Method) roundFunctionBack).invoke(null, (int) block[0], mixedBack, updated >>> 5, (int) maskB);
                    sum -= 40503;
                    i++;
                }
                // Each block reads and writes position and position + 1, so the input is expected
                // to hold an even number of characters.
                output[loopVars.position] = block[0];
                output[(loopVars.position + 1)] = block[1];
                Object advance = MethodRegistry.find(-1846873014);
                if (advance == null) {
                    advance = MethodRegistry.load(30 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 29842),
                            Color.argb(0, 0, 0, 0) + 2533, -1628578707, false,
                            methodName((byte) -1, (byte) 0, (byte) 0),
                            new Class[]{Object.class, Object.class});
                }
                ((Method) advance).invoke(null, loopVars, loopVars);
            }
            result[0] = new String(output, 0, length);
        } catch (Throwable e) {
            // Reflective calls wrap a helper's failure in InvocationTargetException, so this
            // rethrows the helper's own exception when there is one.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    // Builds the name of a reflectively loaded method from the key bytes.
    private static String methodName(int base, int lengthSeed, short start) {
        int value = 68 - start * 3;
        byte[] key = keyBytes;
        int index = base + 4;
        int span = lengthSeed * 2;
        byte[] out = new byte[1 - span];
        int last = 0 - span;
        int position = -1;
        if (key == null) {
            value = -index + last;
            position = -1;
        }
        while (true) {
            position++;
            out[position] = (byte) value;
            index++;
            if (position == last) {
                return new String(out, 0);
            }
            value = -key[index] + value;
        }
    }

    /**
     * Public and unsynchronized, so calling it again replaces the table for any later methodName
     * call.
     */
    public static void initKeys() {
        keyBytes = new byte[]{};
        keyIndex = 106;
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

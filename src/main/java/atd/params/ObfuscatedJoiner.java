/*
 * Builds a StringParameter by joining a list of strings with a delimiter that is produced by
 * decodeInto. decodeInto first maps every charTable entry through a helper from MethodRegistry,
 * and gets a key from decodedChar with the same helper. It then walks the input two characters at
 * a time. A pair of equal characters is shifted by offset. Any other pair is replaced by lookups
 * in the mapped table, chosen from row and column fields of a DigraphState and the results of
 * further helpers. Finally, every output character is XORed with a fixed constant. The static
 * initializer must run first, since methodName and decodeInto read the keys and tables it sets.
 */
package atd.params;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.compose.ui.spatial.a_2;

import atd.cipher.DigraphState;
import atd.methods.MethodRegistry;

import java.lang.reflect.Method;
import java.util.List;

public final class ObfuscatedJoiner extends StringParameter {

    /**
     * Byte table read by methodName; initKeys replaces the null start value with an array.
     */
    private static byte[] decodeKey = null;
    /**
     * initKeys sets this to 2, so the methodName seeds below work out to 0 (seedIndex - 2), 7
     * (seedIndex + 5) and 3 (seedIndex + 1).
     */
    private static int seedIndex;

    private static int byteTableCursorA;
    private static int byteTableCursorB;

    private static int seedCounter;
    private static int seedBase;

    /**
     * Source table that every decodeInto call maps entry by entry into a fresh array, so the
     * stored table itself is not changed.
     */
    private static char[] charTable;

    /**
     * Input to the helper that yields xorKey, which serves as the row width for table indexing.
     */
    private static char decodedChar;

    static {
        // Overwritten by initKeys on the next line, so the value that later code sees is 2.
        seedIndex = 0;
        initKeys();
        byteTableCursorA = 0;
        byteTableCursorB = 1;
        seedCounter = 0;
        seedBase = 1;
        // charTable and decodedChar must be set before any decodeInto call reads them.
        initTables();
        CdmaCellLocation.convertQuartSecToDecDegrees(0);
        AudioTrack.getMinVolume();
        seedCounter = (seedBase + 59) % 128;
    }

    public ObfuscatedJoiner(List<String> list){
        // TextUtils.join puts the delimiter only between elements, so an empty list gives an empty
        // string and a single element gives that element unchanged.
        super(TextUtils.join(delimiter(), list));
    }

    private static String delimiter(){
        Object[] obfuscated = new Object[1];
        // getCapsMode with no requested modes returns 0, making offset '3' (51), and for thread
        // ids below 4194304 the shift yields 0, so length is 1.
        ObfuscatedJoiner.decodeInto((byte) ('3' + TextUtils.getCapsMode("", 0, 0)), 1 + (android.os.Process.myTid() >> 22), "", obfuscated);
        return ((String) obfuscated[0]).intern();
    }

    // Substitutes each character pair through the character table, then XORs every character.
    // Helper methods are looked up in the registry and loaded there when not cached yet.
    private static void decodeInto(byte offset, int length, String word, Object[] result){
        try {
            char[] wordChars;
            if (word != null) {
                byteTableCursorA = (byteTableCursorB + 105) % 128;
                wordChars = word.toCharArray();
            } else {
                wordChars = null;
            }
            DigraphState loopVars = new DigraphState();
            char[] cipherTable = charTable;
            if (cipherTable != null) {
                int parity = byteTableCursorA + 103;
                byteTableCursorB = parity % 128;
                char[] transformedTable;
                if (parity % 2 == 0) {
                    transformedTable = new char[cipherTable.length];
                } else {
                    transformedTable = new char[cipherTable.length];
                }
                // Every entry goes through the same single-int helper, and the registry lookup is
                // repeated on each pass.
                for (int ti = 0; ti < cipherTable.length; ti++) {
                    Object charMapper = MethodRegistry.find(-1841418173);
                    if (charMapper == null) {
                        byte nameSeed = (byte) (seedIndex - 2);
                        charMapper = MethodRegistry.load(TextUtils.getOffsetBefore("", 0) + 28,
                                (char) (TextUtils.indexOf("", '0') + 28267),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 2106, -1657202588, false,
                                methodName((byte) (seedIndex + 5), nameSeed, nameSeed), new Class[]{int.class});
                    }
                    transformedTable[ti] = (Character) ((Method) charMapper).invoke(null, (int) cipherTable[ti]);
                }
                cipherTable = transformedTable;
            }
            Object widthMapper = MethodRegistry.find(-1841418173);
            if (widthMapper == null) {
                byte nameSeed = (byte) (seedIndex - 2);
                widthMapper = MethodRegistry.load((ViewConfiguration.getTouchSlop() >> 8) + 28,
                        (char) (View.combineMeasuredStates(0, 0) + 28266),
                        (byte) KeyEvent.getModifierMetaStateMask() + 2107, -1657202588, false,
                        methodName((byte) (seedIndex + 5), nameSeed, nameSeed), new Class[]{int.class});
            }
            // Used as the row width (index = row * xorKey + column) in the pair lookups below.
            char xorKey = (Character) ((Method) widthMapper).invoke(null, (int) decodedChar);
            char[] output = new char[length];
            int pairedLen;
            // For an odd length the last character is handled alone by subtracting offset; for
            // example, length 5 gives pairedLen 4, output[4] from wordChars[4], and pairs (0,1)
            // and (2,3).
            if (length % 2 != 0) {
                pairedLen = length - 1;
                output[pairedLen] = (char) (wordChars[pairedLen] - offset);
            } else {
                pairedLen = length;
            }
            if (pairedLen > 1) {
                loopVars.index = 0;
                while (loopVars.index < pairedLen) {
                    loopVars.first = wordChars[loopVars.index];
                    loopVars.second = wordChars[(loopVars.index + 1)];
                    // An equal pair skips the table and is only shifted by offset.
                    if (loopVars.first == loopVars.second) {
                        byteTableCursorB = (byteTableCursorA + 59) % 128;
                        output[loopVars.index] = (char) (loopVars.first - offset);
                        output[(loopVars.index + 1)] = (char) (loopVars.second - offset);
                        byteTableCursorB = (byteTableCursorA + 51) % 128;
                    } else {
                        Object columnFinder = MethodRegistry.find(-903131477);
                        if (columnFinder == null) {
                            byte nameBase = (byte) (seedIndex + 1);
                            byte nameSeed = (byte) (nameBase - 3);
                            columnFinder = MethodRegistry.load(View.resolveSizeAndState(0, 0, 0) + 36,
                                    (char) (KeyEvent.keyCodeFromString("") + 62928),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 945, -986945908, false,
                                    methodName(nameBase, nameSeed, nameSeed),
                                    new Class[]{Object.class, Object.class, int.class, Object.class, Object.class, int.class, Object.class, Object.class, int.class, Object.class, Object.class, int.class, Object.class});
                        }
                        // When this helper's result equals secondColumn, the first character comes
                        // from a second helper's index and the second from secondRow and
                        // secondColumn.
                        if (((Integer) ((Method) columnFinder).invoke(null, loopVars, loopVars, (int) xorKey, loopVars, loopVars, (int) xorKey, loopVars, loopVars, (int) xorKey, loopVars, loopVars, (int) xorKey, loopVars)).intValue() == loopVars.secondColumn) {
                            Object rowShifter = MethodRegistry.find(1719803062);
                            if (rowShifter == null) {
                                byte nameSeed = (byte) (seedIndex - 2);
                                rowShifter = MethodRegistry.load(19 - TextUtils.indexOf("", '0', 0, 0),
                                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                        1878 - Long.signum(SystemClock.elapsedRealtime()), 1770337425, false,
                                        methodName(nameSeed, nameSeed, nameSeed),
                                        new Class[]{Object.class, Object.class, int.class, int.class, Object.class, Object.class, int.class, int.class, Object.class, int.class, Object.class});
                            }
                            int shiftedIndex = (Integer) ((Method) rowShifter).invoke(null, loopVars, loopVars, (int) xorKey, (int) xorKey, loopVars, loopVars, (int) xorKey, (int) xorKey, loopVars, (int) xorKey, loopVars);
                            // For example, xorKey 5, secondRow 2 and secondColumn 3 give index 13.
                            int secondIndex = (xorKey * loopVars.secondRow) + loopVars.secondColumn;
                            output[loopVars.index] = cipherTable[shiftedIndex];
                            output[(loopVars.index + 1)] = cipherTable[secondIndex];
                        } else if (loopVars.firstRow == loopVars.secondRow) {
                            loopVars.firstColumn = a_2.B(loopVars.firstColumn, xorKey, 1, xorKey);
                            loopVars.secondColumn = a_2.B(loopVars.secondColumn, xorKey, 1, xorKey);
                            output[loopVars.index] = cipherTable[(loopVars.firstColumn + (loopVars.firstRow * xorKey))];
                            output[(loopVars.index + 1)] = cipherTable[(loopVars.secondColumn + (loopVars.secondRow * xorKey))];
                        } else {
                            output[loopVars.index] = cipherTable[(loopVars.secondColumn + (loopVars.firstRow * xorKey))];
                            output[(loopVars.index + 1)] = cipherTable[(loopVars.firstColumn + (loopVars.secondRow * xorKey))];
                        }
                    }
                    // Advances by a whole pair, matching the pairedLen bound, which is even.
                    loopVars.index += 2;
                }
            }
            int i = 0;
            while (i < length) {
                // The XOR also covers the odd tail character written before the pair loop.
                output[i] = (char) (output[i] ^ 13722);
                i++;
            }
            result[0] = new String(output);
        } catch (Throwable e) {
            // Unwraps the InvocationTargetException from a failed helper so that the helper's own
            // exception propagates.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    /**
     * Public, so calling it again resets both the table and the character used for xorKey.
     */
    public static void initTables() {
        charTable = new char[]{'\u6788'};
        decodedChar = '\u523f';
    }

    // Builds the name of a reflectively loaded method from the key bytes.
    private static String methodName(short base, short lengthSeed, byte start) {
        int span = lengthSeed * 3;
        int index = start * 4 + 4;
        byte[] key = decodeKey;
        int value = 120 - base;
        byte[] out = new byte[1 - span];
        int last = 0 - span;
        int position;
        if (key == null) {
            value = value + index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // new String(out, 0) uses the high-byte constructor, so each character is its byte
            // with a zero high byte.
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            byte next = key[index];
            position++;
            index++;
            value = next + value;
        }
    }

    /**
     * Replaces decodeKey and sets seedIndex, which shapes every methodName argument in decodeInto.
     */
    public static void initKeys() {
        decodeKey = new byte[]{};
        seedIndex = 2;
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause, and the
     * return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

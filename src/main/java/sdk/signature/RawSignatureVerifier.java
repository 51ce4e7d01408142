/*
 * Verifies a signature over a byte array with a public key through java.security.Signature. A
 * 64-byte raw signature is first rebuilt as a DER SEQUENCE of two INTEGERs. The algorithm name,
 * the output-stream name and an error message are not literals: decodeString builds each one from
 * charTable, seedValue and helper methods fetched by numeric id through MethodCache.
 * verifySignature calls getSignature and then toDerSignature. algorithmName builds its result the
 * same way. Shared static state is filled once by the static initializer, and every method funnels
 * failures through rethrowUnchecked so no checked exception needs declaring.
 */
package sdk.signature;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import sdk.reflect.MethodCache;
import sdk.state.LoopCounter;

import derio.DerOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

import der.DerInteger;
import der.DerSequence;
import der.DerVector;

/**
 * Supplies the two SignatureVerifier operations and keeps no instance state, so every instance
 * behaves the same and all variation lives in the static fields below.
 */
final class RawSignatureVerifier extends SignatureVerifier {
    /**
     * Delta table walked by decryptString, where each entry is added to the previous output byte;
     * initKeyTable fills it.
     */
    private static byte[] keyTable = null;
    private static int keyOffset = 0;
    /**
     * Passed as the third argument of the per-character helper in decodeString, so changing it
     * changes every string decodeString produces.
     */
    private static long seedValue;
    /**
     * Source characters for decodeString, read at positions derived from startIndex and the loop
     * position.
     */
    private static char[] charTable;
    /**
     * The nextState pair is advanced only inside decodeString, and stateA to stateD only in the
     * other methods; each update takes % 128, so stored values stay within 0 to 127 for
     * non-negative inputs.
     */
    private static int nextStateA = 0;
    private static int nextStateB = 1;
    private static int stateA = 0;
    private static int stateB = 1;
    private static int stateC = 0;
    private static int stateD = 1;

    static {
        // The key table is set before the counters are reset and before the char table, and all of
        // it happens in class initialization. So any static or instance use of the class sees
        // decryptString's and decodeString's inputs already in place.
        initKeyTable();
        nextStateA = 0;
        nextStateB = 1;
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        initCharTable();
        KeyEvent.normalizeMetaState(0);
        Color.alpha(0);
        KeyEvent.normalizeMetaState(0);
        // With stateA just reset to 0, flow is 81, so stateB becomes 81 and the odd value skips
        // the branch below.
        int flow = stateA + 81;
        stateB = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
    }

    /**
     * Nothing to set up, because all state is static and prepared by the static initializer.
     */
    public RawSignatureVerifier() {
    }

    // Converts a 64-byte signature (r followed by s) into its DER form; other lengths are returned unchanged.
    private static byte[] toDerSignature(byte[] rawSignature) {
        // Every throwable, including the checked SignatureException below, leaves through
        // rethrowUnchecked, so the method declares no throws clause; a null argument fails at
        // .length and takes the same path.
        try {
            // Ensure the rawSignature is exactly 64 bytes long
            if (rawSignature.length == 64) {
                // Split the rawSignature into r and s
                int half = rawSignature.length / 2;
                // With 64 bytes, half is 32, so r is bytes 0 to 31 and s is bytes 32 to 63;
                // copyOfRange treats the end index as exclusive.
                byte[] r = Arrays.copyOfRange(rawSignature, 0, half);
                byte[] s = Arrays.copyOfRange(rawSignature, half, rawSignature.length);

                // DER encoding: SEQUENCE { r, s }
                DerVector signatureVector = new DerVector();
                // Signum 1 reads the bytes as an unsigned big-endian number, so a first byte of
                // 0x80 or more still gives a positive value and leading zero bytes drop out of the
                // value.
                BigInteger rValue = new BigInteger(1, r);
                signatureVector.add(new DerInteger(rValue));
                BigInteger sValue = new BigInteger(1, s);
                signatureVector.add(new DerInteger(sValue));

                ByteArrayOutputStream der = new ByteArrayOutputStream();
                // makeMeasureSpec(0, 0) is 0, so the stream name is decoded from charTable
                // starting at index 20, and Color.green(0) makes the key character 0.
                int encodingStart = View.MeasureSpec.makeMeasureSpec(0, 0) + 20;
                int encodingLength = 3 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                char encodingKey = (char) Color.green(0);
                Object[] encodingResult = new Object[1];
                decodeString(encodingStart, encodingLength, encodingKey, encodingResult);
                // All encoded bytes end up in der, which is read back only after writeObject has
                // completed.
                DerOutputStream derStream = DerOutputStream.create(der, ((String) encodingResult[0]).intern());
                try {
                    // Create a SEQUENCE object
                    DerSequence signatureSequence = new DerSequence(signatureVector, 0);
                    signatureSequence.encodedLength = -1;
                    // Encode the signature sequence in DER format
                    derStream.writeObject(signatureSequence);
                } catch (IOException e) {
                    // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, so
                    // the message is decoded starting at index 23.
                    int messageStart = 22 - TextUtils.lastIndexOf("", '0');
                    int messageLength = KeyEvent.keyCodeFromString("") + 3;
                    char messageKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] messageResult = new Object[1];
                    decodeString(messageStart, messageLength, messageKey, messageResult);
                    String message = ((String) messageResult[0]).intern();
                    // An encoding failure is surfaced as a SignatureException that keeps the
                    // IOException as its cause, so callers see one failure type for a bad
                    // signature; rethrowUnchecked then passes it on unchanged.
                    throw new SignatureException(message, e);
                }
                int flow = stateC + 85;
                stateD = flow % 128;
                if (flow % 2 == 0) {
                    der.toByteArray();
                    throw null;
                }
                // Returns the DER bytes: a SEQUENCE header followed by the two INTEGER encodings,
                // r first and s second.
                return der.toByteArray();
            }
            // Any length other than 64, including 0, is returned as the same array object, so
            // Signature.verify receives the caller's bytes as they are.
            stateC = (stateD + 27) % 128;
            return rawSignature;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    // Decodes length characters of charTable, starting at startIndex, into output[0].
    private static void decodeString(int startIndex, int length, char startChar, Object[] output) {
        // Works in two passes over the same counter. The first fills decoded with one long per
        // position, and the second narrows each long to a char and builds the String.
        try {
            // The counter is handed to the reflected helper, and only that call changes
            // counter.index in either loop, so both loops depend on it to move the position
            // forward.
            LoopCounter counter = new LoopCounter();
            // A length of 0 skips both loops, makes no reflective calls and stores a zero-length
            // String; a negative length fails here with NegativeArraySizeException.
            long[] decoded = new long[length];
            counter.index = 0;
            Throwable failure;
            while (true) {
                int position = counter.index;
                // First pass complete; counter.index is reset to 0 so the second pass revisits
                // every position from the start.
                if (position >= length) {
                    char[] chars = new char[length];
                    counter.index = 0;
                    while (true) {
                        int charPosition = counter.index;
                        if (charPosition >= length) {
                            // Result is handed back through the one-element array instead of a
                            // return value; callers read output[0] and cast it to String.
                            output[0] = new String(chars);
                            return;
                        }
                        int flow = nextStateB + 87;
                        nextStateA = flow % 128;
                        if (flow % 2 != 0) {
                            chars[charPosition] = (char) (int) decoded[charPosition];
                            try {
                                Object[] args = new Object[2];
                                args[1] = counter;
                                args[0] = counter;
                                // Helpers are looked up by numeric id. When getCached yields null,
                                // the method is loaded through MethodCache.load with a name from
                                // decryptString and the listed parameter types, then invoked as a
                                // static method with a null receiver.
                                Object method = MethodCache.getCached(-1493382743);
                                if (method == null) {
                                    int start = 26 - KeyEvent.getDeadChar(0, 0);
                                    char key = (char) View.resolveSize(0, 0);
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    int count = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2133;
                                    byte none = (byte) 0;
                                    byte noneCopy = (byte) none;
                                    method = MethodCache.load(start, key, count,
                                            -1443110514, false, decryptString(none, noneCopy, (byte) noneCopy),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            throw null;
                        }
                        // The narrowing keeps only the low 16 bits, so for example a decoded value
                        // of 0x10041 becomes the char 0x0041.
                        chars[charPosition] = (char) (int) decoded[charPosition];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = MethodCache.getCached(-1493382743);
                            if (method == null) {
                                int start = 25 - android.os.Process.getGidForName("");
                                char key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int count = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2133;
                                byte none = (byte) 0;
                                byte noneCopy = (byte) none;
                                method = MethodCache.load(start, key, count, -1443110514,
                                        false, decryptString(none, noneCopy, (byte) noneCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Recording the failure and breaking leaves this inner loop; the break
                            // right after it then leaves the outer loop, so control reaches the
                            // unwrapping step at the end.
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                // The parity of nextStateB + 33 picks one of two branches. Each branch makes the
                // same three helper calls in the same order: char to Long, Long to decoded long,
                // then counter advance.
                int flow = nextStateB + 33;
                nextStateA = flow % 128;
                int branch = flow % 2;
                Class<Integer> intType = int.class;
                if (branch != 0) {
                    char encoded = charTable[startIndex >>> position];
                    Long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        // The char code is passed as an int, and the helper's Long result feeds
                        // the next call as its first argument.
                        Object method = MethodCache.getCached(453679039);
                        if (method == null) {
                            int start = TextUtils.indexOf("", '0', 0, 0) + 38;
                            char key = (char) KeyEvent.keyCodeFromString("");
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int count = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 2562;
                            byte none = (byte) 0;
                            byte noneCopy = (byte) none;
                            method = MethodCache.load(start, key, count, 336445336,
                                    false, decryptString(none, noneCopy, (byte) (noneCopy | 6)), new Class[]{intType});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                        mixed.longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // Argument order is mixed, position, seedValue, startChar, matching the
                    // declared parameter types long, long, long, int; the boxed Long is unboxed by
                    // Method.invoke.
                    long positionValue = position;
                    long seed = seedValue;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) startChar;
                        args[2] = seed;
                        args[1] = positionValue;
                        args[0] = mixed;
                        Object method = MethodCache.getCached(-1137748113);
                        if (method == null) {
                            int start = (byte) KeyEvent.getModifierMetaStateMask() + 17;
                            char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int count = Drawable.resolveOpacity(0, 0) + 2029;
                            byte none = (byte) 0;
                            byte noneCopy = (byte) none;
                            String name = decryptString(none, noneCopy, (byte) (noneCopy | 7));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = intType;
                            method = MethodCache.load(start, key, count, -1289191608,
                                    false, name, parameterTypes);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // Each position is written once before the counter advances, so the second
                    // pass finds every slot below length filled.
                    decoded[position] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = MethodCache.getCached(-1493382743);
                        if (method == null) {
                            int start = 25 - (byte) KeyEvent.getModifierMetaStateMask();
                            char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int count = 2134 - (ViewConfiguration.getScrollBarSize() >> 8);
                            byte none = (byte) 0;
                            byte noneCopy = (byte) none;
                            method = MethodCache.load(start, key, count, -1443110514,
                                    false, decryptString(none, noneCopy, (byte) noneCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // Goes back to the top of the loop, where position is re-read from
                        // counter.index after the helper has changed it.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    // Indexes startIndex through startIndex + length - 1 must exist in charTable;
                    // otherwise ArrayIndexOutOfBoundsException is raised and escapes through
                    // rethrowUnchecked.
                    char encoded = charTable[startIndex + position];
                    Long mixed;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.getCached(453679039);
                        if (method == null) {
                            int start = KeyEvent.getDeadChar(0, 0) + 37;
                            char key = (char) View.getDefaultSize(0, 0);
                            int count = (byte) KeyEvent.getModifierMetaStateMask() + 2564;
                            byte none = (byte) 0;
                            byte noneCopy = (byte) none;
                            method = MethodCache.load(start, key, count, 336445336,
                                    false, decryptString(none, noneCopy, (byte) (noneCopy | 6)), new Class[]{intType});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                        mixed.longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long positionValue = position;
                    long seed = seedValue;
                    long value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) startChar;
                        args[2] = seed;
                        args[1] = positionValue;
                        args[0] = mixed;
                        Object method = MethodCache.getCached(-1137748113);
                        if (method == null) {
                            int start = 16 - View.resolveSizeAndState(0, 0, 0);
                            char key = (char) (ViewConfiguration.getTouchSlop() >> 8);
                            int count = (byte) KeyEvent.getModifierMetaStateMask() + 2030;
                            byte none = (byte) 0;
                            byte noneCopy = (byte) none;
                            String name = decryptString(none, noneCopy, (byte) (noneCopy | 7));
                            Class[] parameterTypes = new Class[4];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            parameterTypes[3] = intType;
                            method = MethodCache.load(start, key, count, -1289191608,
                                    false, name, parameterTypes);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decoded[position] = value;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = MethodCache.getCached(-1493382743);
                        if (method == null) {
                            int start = TextUtils.getCapsMode("", 0, 0) + 26;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char key = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                            int count = Color.alpha(0) + 2134;
                            byte none = (byte) 0;
                            byte noneCopy = (byte) none;
                            method = MethodCache.load(start, key, count, -1443110514,
                                    false, decryptString(none, noneCopy, (byte) noneCopy),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so
            // rethrowing the cause when present surfaces the helper's original exception; other
            // failures are rethrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Run by the static initializer. Calling it again replaces charTable and restores seedValue,
     * which changes what every later decodeString call produces.
     */
    public static void initCharTable() {
        charTable = new char[]{};
        seedValue = -466793717718929441L;
    }

    private static Signature getSignature() throws NoSuchAlgorithmException {
        // The parity of stateC + 65 picks which encoded range names the algorithm; both paths end
        // in the same getInstance call.
        int flow = stateC + 65;
        stateD = flow % 128;
        Object algorithm;
        if (flow % 2 == 0) {
            int start = TextUtils.lastIndexOf("", '/', 0, 1) + 2;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
            // getPackedPositionForGroup(1) shifts group 1 into the upper 32 bits, so it is greater
            // than 1; the comparison gives 1 and count becomes 82.
            int count = 83 - (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1);
            char key = (char) Color.blue(0);
            Object[] result = new Object[1];
            decodeString(start, count, key, result);
            algorithm = result[0];
        } else {
            int start = 4 - TextUtils.lastIndexOf("", '0', 0, 0);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            // getPackedPositionForGroup(0) is 0, so the comparison gives 0 and count becomes 15
            // characters.
            int count = 15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            char key = (char) Color.blue(0);
            Object[] result = new Object[1];
            decodeString(start, count, key, result);
            algorithm = result[0];
        }
        // An unknown decoded name makes getInstance throw NoSuchAlgorithmException, which is
        // declared and reaches verifySignature's catch.
        Signature instance = Signature.getInstance(((String) algorithm).intern());
        stateC = (stateD + 55) % 128;
        return instance;
    }

    @Override
    public final String algorithmName() {
        // The parity of stateC + 21 picks one of two encoded ranges for the reported name; stateD
        // and stateC are updated around it just as in getSignature.
        int flow = stateC + 21;
        stateD = flow % 128;
        Object name;
        if (flow % 2 == 0) {
            int start = ViewConfiguration.getDoubleTapTimeout() / 29;
            float minVolume = AudioTrack.getMinVolume();
            int count = 4 << (minVolume > 1.0F ? 1 : minVolume == 1.0F ? 0 : -1);
            char key = (char) KeyEvent.keyCodeFromString("");
            Object[] result = new Object[1];
            decodeString(start, count, key, result);
            name = result[0];
        } else {
            int start = ViewConfiguration.getDoubleTapTimeout() >> 16;
            float minVolume = AudioTrack.getMinVolume();
            // AudioTrack.getMinVolume returns 0.0, so the comparison gives 0 and count is 5.
            int count = 5 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            char key = (char) KeyEvent.keyCodeFromString("");
            Object[] result = new Object[1];
            decodeString(start, count, key, result);
            name = result[0];
        }
        String value = ((String) name).intern();
        stateC = (stateD + 63) % 128;
        return value;
    }

    @Override
    public final boolean verifySignature(byte[] signature, byte[] data, PublicKey publicKey) {
        try {
            stateD = (stateC + 9) % 128;
            // A fresh Signature is created on every call, so concurrent calls share no verifier
            // state, apart from the static counters.
            Signature verifier = getSignature();
            verifier.initVerify(publicKey);
            verifier.update(data);
            // update must run before verify, and initVerify before both; toDerSignature reshapes
            // only 64-byte input.
            boolean verified = verifier.verify(toDerSignature(signature));
            int flow = stateC + 13;
            stateD = flow % 128;
            if (flow % 2 == 0) {
                int trap = 41 / 0;
            }
            return verified;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Builds count * 4 + 1 bytes. The first byte is 73 - base, or that plus index when the table
     * is null, and each later byte adds keyTable[index] to the previous one, with index starting
     * at start * 3 + 4. With count 0, last is 0, so one byte is written and the method returns
     * before reading the table.
     */
    private static String decryptString(byte start, int count, byte base) {
        int value = 73 - base;
        int index = start * 3 + 4;
        byte[] table = keyTable;
        int last = count * 4;
        byte[] bytes = new byte[last + 1];
        int position;
        if (table == null) {
            int next = index;
            next++;
            value = index + value;
            index = next;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                // This String constructor uses 0 as the high byte of every char, so each byte
                // becomes a char from 0 to 255.
                return new String(bytes, 0);
            }
            position++;
            // Additions wrap through the byte cast when stored, and index must stay inside
            // keyTable for all count * 4 steps.
            byte delta = table[index];
            index++;
            value = delta + value;
        }
    }

    /**
     * Run first in the static initializer, because decryptString reads keyTable whenever it
     * produces more than one byte.
     */
    public static void initKeyTable() {
        keyTable = new byte[]{};
        keyOffset = 161;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

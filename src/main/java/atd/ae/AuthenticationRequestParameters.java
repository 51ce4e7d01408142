/*
 * Verifies a signature over received data against a supplied public key, first converting a
 * 64-byte raw signature into the DER sequence form that java.security.Signature expects. The
 * algorithm name, an encoder option and an error message are produced at run time by decodeString,
 * which runs each input character through helper methods obtained by reflection and XORs the
 * results with a mask derived from decodeKey. The static initializer must run before any decoding:
 * it fills nameData, which decodeName reads to build member names, and it sets decodeKey. All
 * fields are static, so every instance and call shares the same key and counters.
 */
package atd.ae;

import Be.DerEncodingContext;
import Be.DerSequenceBuilder;
import Be.DerInteger;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.ay.onCompletion;
import atd.e.ChallengeResult;

import cg.DerEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

/**
 * Overrides the device-data and signature-check methods of getSDKAppID; it keeps no per-instance
 * state.
 */
final class AuthenticationRequestParameters extends getSDKAppID {
    /**
     * Byte source that decodeName walks, adding one byte per output character after the first;
     * initNameData assigns it.
     */
    private static byte[] nameData = null;
    private static int nameSeed = 0;
    /**
     * XOR input for every character decodeString produces; it stays 0 until the static initializer
     * calls the setter below.
     */
    private static long decodeKey;
    /**
     * These counters are advanced by adding a constant and reducing modulo 128, and the parity of
     * each sum selects a branch in several methods.
     */
    private static int decodeFlow;
    private static int decodeStep;
    private static int initFlow;
    private static int initStep;
    private static int flowStep;
    private static int flowState;

    static {
        // nameData is assigned first so it exists before anything can reach decodeName.
        initNameData();
        decodeFlow = 0;
        decodeStep = 1;
        initFlow = 0;
        initStep = 1;
        flowStep = 0;
        flowState = 1;
        // This calls the static method of the same name, not the constructor, and sets decodeKey
        // before any string is decoded.
        AuthenticationRequestParameters();
        ViewConfiguration.getDoubleTapTimeout();
        int i = initStep + 17;
        initFlow = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Instances carry no fields of their own; all behaviour reads or writes the static state.
     */
    public AuthenticationRequestParameters() {}

    /**
     * Sets the key used to decode the embedded strings.
     */
    public static void AuthenticationRequestParameters() {
        // Every later decodeString call combines this value with a constant, so changing it
        // changes all decoded text.
        decodeKey = 6883958104878631600L;
    }

    // Decodes an embedded string through reflectively resolved helpers; the result is stored in result[0]
    private static void decodeString(String encoded, int key, Object[] result) {
        try {
            int i = decodeStep + 107;
            decodeFlow = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // The state object carries the key in getSDKReferenceNumber and the loop position in
            // getSDKTransactionID, and it is passed to each reflective helper. The loops below
            // only reset the position to 0 and never advance it themselves; it changes only
            // through those helper calls.
            onCompletion state = new onCompletion();
            state.getSDKReferenceNumber = key;
            int length = chars.length;
            // Holds one long per input character from the first pass; the second pass narrows each
            // to a char.
            long[] values = new long[length];
            state.getSDKTransactionID = 0;
            Throwable e;
            while (true) {
                int index = state.getSDKTransactionID;
                // Once the first pass has covered every character, the second pass starts again at
                // index 0 and fills decoded.
                if (index >= chars.length) {
                    char[] decoded = new char[length];
                    state.getSDKTransactionID = 0;
                    while (true) {
                        int outIndex = state.getSDKTransactionID;
                        if (outIndex >= chars.length) {
                            result[0] = new String(decoded);
                            return;
                        }
                        int i1 = decodeStep + 107;
                        decodeFlow = i1 % 128;
                        if (i1 % 2 != 0) {
                            decoded[outIndex] = (char) (int) values[outIndex];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The helper is looked up by an int id; when the lookup returns
                                // null, ChallengeResult.getSDKAppID supplies it from the computed
                                // arguments and a name built by decodeName.
                                Object method = ChallengeResult.getSDKReferenceNumber(2109044837);
                                if (method == null) {
                                    char c = (char) Color.blue(0);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int i2 = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2359;
                                    int i3 = 24 - TextUtils.getCapsMode("", 0, 0);
                                    byte b = (byte) 1;
                                    byte b1 = (byte) (b - 1);
                                    method = ChallengeResult.getSDKAppID(c, i2, i3, -1848445031, false,
                                            decodeName(b, b1, (byte) (b1 - 1)), new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            throw null;
                        }
                        decoded[outIndex] = (char) (int) values[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ChallengeResult.getSDKReferenceNumber(2109044837);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                // Each sign test yields -1, 0 or 1 and shifts the constant by that
                                // amount; for example, a positive timeout gives c = 1 - 1 = 0.
                                char c = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                float minVolume = AudioTrack.getMinVolume();
                                int i2 = 2359 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                int i3 = 23 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                                byte b = (byte) 1;
                                byte b1 = (byte) (b - 1);
                                method = ChallengeResult.getSDKAppID(c, i2, i3, -1848445031, false,
                                        decodeName(b, b1, (byte) (b1 - 1)), new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    break;
                }
                char c = chars[index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    // For each character, this helper receives the char code and the state twice
                    // and returns a Long.
                    Object method = ChallengeResult.getSDKReferenceNumber(1690588225);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // A positive uptime gives c1 = 1 - 1 = 0, and a zero packed position
                        // leaves i1 at 1147.
                        char c1 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int i1 = 1147 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                        int i2 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 32;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        method = ChallengeResult.getSDKAppID(c1, i1, i2, -2002527299, false,
                                decodeName(b, b1, (byte) (b1 - 1)), new Class[]{int.class, Object.class, Object.class});
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                // The mask is decodeKey XOR a fixed constant and is recomputed for every
                // character.
                values[index] = longValue ^ (decodeKey ^ 0xeb004f72a5650b49L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ChallengeResult.getSDKReferenceNumber(2109044837);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        char c1 = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        int i1 = KeyEvent.normalizeMetaState(0) + 2359;
                        int i2 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 24;
                        byte b = (byte) 1;
                        byte b1 = (byte) (b - 1);
                        method = ChallengeResult.getSDKAppID(c1, i1, i2, -1848445031, false,
                                decodeName(b, b1, (byte) (b1 - 1)), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // The loop re-reads the position from state, so progress depends on the helper
                    // call just made.
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // Method.invoke wraps a helper's exception in InvocationTargetException, so the cause
            // is rethrown and callers see the helper's own exception.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            // Checked throwables leave through sneakyThrow, so this method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Converts a 64-byte raw (r || s) signature into its DER-encoded sequence form
    private static byte[] encodeKey(byte[] sig) {
        try {
            flowState = (flowStep + 75) % 128;
            // Only 64-byte signatures are converted; any other length returns the input unchanged,
            // so input already in DER form passes straight through.
            if (sig.length == 64) {
                // With 64 bytes, half is 32: r is bytes 0 to 31 and s is bytes 32 to 63.
                int half = sig.length / 2;
                final byte[] r = Arrays.copyOfRange(sig, 0, half);
                final byte[] s = Arrays.copyOfRange(sig, half, sig.length);
                final DerSequenceBuilder derBuilder = new DerSequenceBuilder();
                // Signum 1 reads the bytes as an unsigned magnitude, so a leading byte of 0x80 or
                // above still gives a positive integer.
                BigInteger rValue = new BigInteger(1, r);
                derBuilder.add(new DerInteger(rValue));
                BigInteger sValue = new BigInteger(1, s);
                derBuilder.add(new DerInteger(sValue));
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A positive elapsed time adds 1, giving 37507 as the decoding key.
                int i1 = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 37506;
                Object[] os = new Object[1];
                decodeString("", i1, os);
                // The encoder writes into baos, and its second argument is a string decoded at run
                // time.
                DerEncoder encoder = DerEncoder.create(baos, ((String) os[0]).intern());
                try {
                    DerEncodingContext context = new DerEncodingContext(derBuilder, 0);
                    context.contentsLength = -1;
                    encoder.writeObject(context);
                } catch (final IOException ioEx) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int i2 = 37013
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] os1 = new Object[1];
                    decodeString("", i2, os1);
                    String message = ((String) os1[0]).intern();
                    // An encoding failure is reported as a SignatureException that keeps the
                    // IOException as its cause, so a failed conversion reaches callers as a
                    // signature error.
                    throw new SignatureException(message, ioEx);
                }
                int i2 = flowState + 125;
                flowStep = i2 % 128;
                if (i2 % 2 != 0) {
                    baos.toByteArray();
                    throw null;
                }
                // These are the DER bytes written by the encoder: a sequence holding the r and s
                // integers.
                return baos.toByteArray();
            }
            return sig;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a string decoded at run time. Both branches use the same base key: getMaxKeyCode is
     * far below 65536, so shifting it right by 19 or by 16 gives 0 and the key is 54251.
     */
    @Override
    public final String getDeviceData() {
        int i = flowStep + 107;
        flowState = i % 128;
        Object o;
        if (i % 2 == 0) {
            int i1 = 54251 - (KeyEvent.getMaxKeyCode() >>> 19);
            Object[] os = new Object[1];
            decodeString("", i1, os);
            o = os[0];
        } else {
            int i1 = 54251 - (KeyEvent.getMaxKeyCode() >> 16);
            Object[] os = new Object[1];
            decodeString("", i1, os);
            o = os[0];
        }
        // Interning returns the canonical String instance for this text.
        String s = ((String) o).intern();
        int i1 = flowStep + 77;
        flowState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * Verification runs in a fixed order: create a Signature for the decoded algorithm, init it
     * with the public key, feed the data, then verify against the DER-converted signature. The
     * boolean comes from Signature.verify. Exceptions such as InvalidKeyException or
     * SignatureException escape unchecked through sneakyThrow instead of producing false.
     */
    @Override
    public final boolean getSDKAppID(byte[] paresSignature, byte[] paresData, PublicKey acsPublicKey) {
        try {
            int i = flowState + 115;
            flowStep = i % 128;
            if (i % 2 == 0) {
                final Signature sig = createSignature();
                sig.initVerify(acsPublicKey);
                sig.update(paresData);
                boolean verify = sig.verify(encodeKey(paresSignature));
                flowState = (flowStep + 95) % 128;
                return verify;
            }
            final Signature sig = createSignature();
            sig.initVerify(acsPublicKey);
            sig.update(paresData);
            sig.verify(encodeKey(paresSignature));
            throw null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The algorithm name comes from decodeString. View.getDefaultSize(0, 0) returns 0 for an
     * unspecified measure spec of size 0, so the key is 28277. Signature.getInstance throws
     * NoSuchAlgorithmException if no provider supplies the decoded algorithm.
     */
    private static Signature createSignature() throws NoSuchAlgorithmException {
        flowState = (flowStep + 103) % 128;
        int i = 28277 - View.getDefaultSize(0, 0);
        Object[] os = new Object[1];
        decodeString("", i, os);
        Signature instance = Signature.getInstance(((String) os[0]).intern());
        int i1 = flowState + 13;
        flowStep = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 26 / 0;
        }
        return instance;
    }

    // Builds a reflective member name from the embedded name data
    private static String decodeName(short s, byte b, int i) {
        int i1 = b * 3 + 1;
        byte[] bs = nameData;
        int i2 = 66 - s;
        int i3 = i + 4;
        byte[] bs1 = new byte[i1];
        int i4;
        // When nameData is null the start value becomes i3 + i1 instead of 66 - s; both paths
        // write from position 0.
        if (bs == null) {
            i2 = i3 + i1;
            i4 = 0;
        } else {
            i4 = 0;
        }
        while (true) {
            i3++;
            int i5 = i4 + 1;
            bs1[i4] = (byte) i2;
            if (i5 == i1) {
                return new String(bs1, 0);
            }
            i2 += bs[i3];
            i4 = i5;
        }
    }

    /**
     * The array is empty, which decodeName tolerates only while it returns after the first byte,
     * as the one-byte calls in this class do.
     */
    public static void initNameData() {
        nameData = new byte[]{};
        nameSeed = 152;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is rethrown without a throws
     * clause. The RuntimeException return type lets callers write throw sneakyThrow(e) so the
     * compiler sees the method end there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

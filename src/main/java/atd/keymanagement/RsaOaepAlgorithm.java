/*
 * Implements an RSA key-management algorithm: it creates a fresh symmetric content key and wraps
 * it with a recipient's RSA public key using OAEP. The static initializer decodes a digest name
 * and an MGF name and combines them with MGF1 SHA-256 and the default PSource into one
 * OAEPParameterSpec, which every wrapKey call shares. createContentKey first checks that the
 * recipient key is an RSA recipient key, then generates a key with the algorithm and size of the
 * configured content encryption. wrapKey decodes a cipher transformation name, initialises a
 * Cipher in wrap mode with the public key and that spec, and wraps the content key. Checked JCA
 * failures in generateKey and wrapKey are reported as ErrorCode.CRYPTO_FAILURE exceptions.
 */
package atd.keymanagement;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoding.CharDecoderState;

import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

final class RsaOaepAlgorithm extends RsaAlgorithm {
    private static byte[] nameTable = null;
    /**
     * Masked with & 7 to give the seed passed to decodeName when the character decoder method is
     * loaded.
     */
    private static int nameSeed;
    private static long stringKey;
    // Parity counters checked by the guard branches below.
    private static int decodeTick;
    private static int decodeTock;
    private static int initTick;
    private static int initTock;
    private static int callTick;
    private static int callTock;
    /**
     * Built once and shared by every wrap; the unwrapping side must use the same digest and MGF
     * settings.
     */
    private static final OAEPParameterSpec oaepSpec;

    static {
        nameSeed = 0;
        // initNameTable and initStringKey both run before the first decodeString call below, which
        // depends on them.
        initNameTable();
        decodeTick = 0;
        decodeTock = 1;
        initTick = 0;
        initTock = 1;
        callTick = 0;
        callTock = 1;
        initStringKey();
        // These two results are discarded.
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getScrollBarFadeDuration();
        int blue = Color.blue(0);
        Object[] digestResult = new Object[1];
        decodeString("", blue, digestResult);
        String digestName = ((String) digestResult[0]).intern();
        long uptimeMillis = SystemClock.uptimeMillis();
        // A running device has positive uptime, so the signum is 1 and mgfKey is 0.
        int mgfKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
        Object[] mgfResult = new Object[1];
        decodeString("", mgfKey, mgfResult);
        String mgfName = ((String) mgfResult[0]).intern();
        MGF1ParameterSpec spec = MGF1ParameterSpec.SHA256;
        // PSpecified.DEFAULT is the empty OAEP label.
        PSource.PSpecified specified = PSource.PSpecified.DEFAULT;
        oaepSpec = new OAEPParameterSpec(digestName, mgfName, spec, specified);
        int next = initTock + 49;
        initTick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public RsaOaepAlgorithm() {}

    public static void initStringKey() {
        stringKey = -1101998455984612169L;
    }

    // Decodes an obfuscated string into result[0].
    private static void decodeString(String s, int key, Object[] result) {
        try {
            decodeTick = (decodeTock + 99) % 128;
            // A null input is passed on to CharDecoderState.prepare as null.
            char[] input = (char[]) (s != null ? s.toCharArray() : s);
            CharDecoderState state = new CharDecoderState();
            // The prepared array begins with a four-character header, which serves as the mask for
            // the rest of the array.
            char[] chars = CharDecoderState.prepare(stringKey
                    ^ 0x63cf462226a8c421L, input, key);
            // Decoding starts after the header, and the header itself is never overwritten.
            state.position = 4;
            while (true) {
                int position = state.position;
                if (position >= chars.length) {
                    break;
                }
                decodeTock = (decodeTick + 99) % 128;
                int outputPosition = state.outputPosition = position - 4;
                // Each character is XORed with the header character at position % 4. With 7
                // prepared characters, positions 4, 5 and 6 are decoded (5 mixes with chars[1])
                // and the output has length 3.
                long mixed = chars[position] ^ chars[position % 4];
                long index = outputPosition;
                long keyValue = stringKey;
                Throwable e;
                failed: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = keyValue;
                        args[1] = index;
                        args[0] = mixed;
                        // The decoder method receives the mixed value, the output index and
                        // stringKey, all as longs, and returns a Character.
                        Object method = atd.reflection.MethodCache.lookup(516199464);
                        if (method == null) {
                            int loadLength = Color.green(0) + 20;
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char loadMarker = (char) (26833 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int loadOffset = 2245 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            byte seed = (byte) (nameSeed & 7);
                            byte seedLess = (byte) (seed - 1);
                            String methodName = decodeName(seed, seedLess, (byte) seedLess);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = atd.reflection.MethodCache.load(loadLength, loadMarker, loadOffset, 298040335,
                                    false, methodName, parameterTypes);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failed;
                    }
                    // Writing back in place is safe because the mask reads only positions 0 to 3.
                    chars[position] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // This step method advances state.position; without it the loop would keep
                        // decoding the same character.
                        Object method = atd.reflection.MethodCache.lookup(1955050239);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int loadLength = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 20;
                            char loadMarker = (char) ((android.os.Process.myPid() >> 22) + 26833);
                            int loadOffset = TextUtils.getTrimmedLength("") + 2244;
                            byte seed = (byte) 0;
                            byte seedCopy = (byte) seed;
                            method = atd.reflection.MethodCache.load(loadLength, loadMarker, loadOffset, 2072025816,
                                    false, decodeName(seed, seedCopy, (byte) seedCopy), new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        e = thrown;
                        break failed;
                    }
                    decodeTick = (decodeTock + 91) % 128;
                    continue;
                }
                // Unwraps the reflection wrapper so that the underlying failure is what
                // propagates.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Drops the four-character header, so prepare must return at least four characters.
            result[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static atd.content.ContentKey generateKey(atd.content.ContentEncryption encryption) {
        atd.content.ContentKey contentKey;
        try {
            // Algorithm name and key size both come from the content encryption, so the generated
            // key always matches what that encryption expects.
            KeyGenerator instance = KeyGenerator.getInstance(encryption.getKeyAlgorithm());
            instance.init(encryption.getKeySize());
            SecretKey key = instance.generateKey();
            contentKey = new atd.content.ContentKey(key, encryption);
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes the shared crypto-failure error.
            throw atd.errors.ErrorCode.CRYPTO_FAILURE.toException();
        }
        int next = callTick + 67;
        callTock = next % 128;
        if (next % 2 == 0) {
            int unreachable = 50 / 0;
        }
        return contentKey;
    }

    @Override
    public final String getIdentifier() {
        // The identifier is decoded again on every call; intern makes repeated results the same
        // String instance.
        callTick = (callTock + 13) % 128;
        // Packed position 0 is a group position, so getPackedPositionChild gives -1 and key is 0.
        int key = ExpandableListView.getPackedPositionChild(0L) + 1;
        Object[] result = new Object[1];
        decodeString("", key, result);
        String identifier = ((String) result[0]).intern();
        int next = callTick + 37;
        callTock = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return identifier;
    }

    @Override
    public final byte[] wrapKey(atd.content.ContentKey contentKey, RSAPublicKey key) {
        callTock = (callTick + 51) % 128;
        byte[] wrapped;
        try {
            // getPackedPositionGroup(0L) is 0, which is used as the decode key.
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
            Object[] result = new Object[1];
            decodeString("",
                    packedPositionGroup, result);
            // The decoded string is the Cipher transformation name.
            Cipher instance = Cipher.getInstance(((String) result[0]).intern());
            // Mode 3 is Cipher.WRAP_MODE; oaepSpec supplies the digest and MGF parameters instead
            // of provider defaults.
            instance.init(3, key, oaepSpec);
            // Passing contentKey to wrap requires ContentKey to be a java.security.Key; the result
            // is the RSA-encrypted key bytes.
            wrapped = instance.wrap(contentKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | IllegalBlockSizeException e) {
            // All five checked failures collapse into the same error code, so callers cannot tell
            // them apart.
            throw atd.errors.ErrorCode.CRYPTO_FAILURE.toException();
        }
        int next = callTick + 65;
        callTock = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return wrapped;
    }

    @Override
    public final atd.content.ContentKey createContentKey(atd.settings.EncryptionSettings settings,
            atd.keys.RecipientKey recipientKey) {
        callTock = (callTick + 29) % 128;
        // The type check runs before any key is generated, so a wrong recipient type fails without
        // creating key material; recipientKey is not used otherwise here.
        atd.keys.RecipientKey.requireType(recipientKey, atd.keys.RsaRecipientKey.class);
        atd.content.ContentKey contentKey = generateKey(settings.getContentEncryption());
        callTock = (callTick + 85) % 128;
        return contentKey;
    }

    // Builds a short name from the byte table.
    private static String decodeName(int seed, int offset, int count) {
        // Builds a string of count*4 + 1 bytes, subtracting table[index] for each byte after the
        // first. For count 0 it writes one byte and never reads the table.
        int index = 4 - offset * 2;
        int value = 100 - seed * 3;
        int last = count * 4;
        byte[] table = nameTable;
        byte[] bytes = new byte[last + 1];
        int position = -1;
        // With no table, the start value is shifted by the initial index, which again only works
        // when no table read follows.
        if (table == null) {
            value += -index;
            index++;
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            value += -table[index];
            index++;
        }
    }

    public static void initNameTable() {
        // Resets the table and nameSeed together; the & 7 mask in decodeString reads the new seed.
        nameTable = new byte[]{};
        nameSeed = 217;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is rethrown unchanged without being wrapped.
        throw (T) thrown;
    }
}

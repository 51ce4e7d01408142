/*
 * Opens HTTP(S) connections from URL strings. Each connection is passed through
 * FirebasePerfUrlConnection.instrument. HTTPS connections then get one shared SSLSocketFactory
 * that the static initializer builds once, and any other connection goes to the subclass's
 * wrapConnection. The static initializer also fills the string table and the cipher key, which
 * decodeString and decrypt read, before it builds the socket factory. decrypt turns int arrays
 * into strings with a 16-round block loop whose key words are mapped through reflectively resolved
 * methods. decrypt and openConnection pass checked throwables out unchecked through sneakyThrow.
 */
package atd.net;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.cipher.CipherState;
import atd.reflect.MethodCache;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Abstract only so that a subclass decides how plain, non-HTTPS connections are wrapped; socket
 * factory setup stays here.
 */
abstract class SslUrlOpener {
    /**
     * Holds the signed byte deltas that decodeString adds one after another. A null table makes
     * decodeString take a branch that derives its first byte from offset and size.
     */
    private static byte[] stringTable = null;
    private static int stringTableSeed = 0;
    /**
     * Holds the raw key words for decrypt. Before use, each entry is mapped through a reflectively
     * resolved int-to-int method, and the array's length fixes the working key length.
     */
    private static int[] cipherKey;
    /**
     * Each counter pair is updated as (other + constant) % 128, so values stay in 0..127. In the
     * loops, the parity of the intermediate sum picks which of two branches runs.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int initCounterA;
    private static int initCounterB;
    private static int openCounterA;
    private static int openCounterB;
    /**
     * Built once during class initialization and shared by every HTTPS connection that
     * openConnection returns.
     */
    private static final SSLSocketFactory socketFactory;

    static {
        initStringTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        initCounterA = 0;
        initCounterB = 1;
        openCounterA = 0;
        openCounterB = 1;
        // This must run before the try below, because both failure paths build their message
        // through decrypt, which reads cipherKey.
        initCipherKey();
        SSLSocketFactory factory = null;
        try {
            // If construction fails with NoSuchAlgorithmException or KeyManagementException, the
            // exception is rethrown wrapped in a RuntimeException. Class initialization then
            // fails, and no connection can be opened.
            factory = new TlsSocketFactory();
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            int[] encrypted = {};
            int charCount = KeyEvent.getDeadChar(0, 0) + 38;
            Object[] result = new Object[1];
            decrypt(encrypted, charCount, result);
            String message = ((String) result[0]).intern();
            throw new RuntimeException(message, noSuchAlgorithmException);
        } catch (KeyManagementException keyManagementException) {
            int[] encrypted = {};
            int charCount = KeyEvent.getDeadChar(0, 0) + 38;
            Object[] result = new Object[1];
            decrypt(encrypted, charCount, result);
            String message = ((String) result[0]).intern();
            throw new RuntimeException(message, keyManagementException);
        }
        // The factory is assigned after the try, so the final field is set exactly once, and only
        // on the path that succeeded.
        socketFactory = factory;
        initCounterB = (initCounterA + 63) % 128;
    }

    // Decodes an encrypted string into result[0]: the key is mapped through cached
    // reflective methods, then each pair of ints runs through a 16-round Feistel cipher.
    private static void decrypt(int[] encrypted, int charCount, Object[] result) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each input int yields two chars (its high and low 16 bits), so output needs
            // encrypted.length * 2 slots. charCount trims it at the end.
            char[] output = new char[encrypted.length * 2];
            // key starts as cipherKey. When cipherKey is non-null, key is replaced by a new array
            // whose entries are mapped one by one through the method cached under id 696886366.
            int[] key = cipherKey;
            Class<Integer> intType = int.class;
            Throwable error;
            // Any failure in a reflective call leaves this block with error set. The code after
            // the block then rethrows the failure's cause if it has one, otherwise the failure
            // itself.
            collect: {
                if (key != null) {
                    decodeCounterB = (decodeCounterA + 97) % 128;
                    int sourceLength = key.length;
                    int[] transformed = new int[sourceLength];
                    int index = 0;
                    while (index < sourceLength) {
                        int counter = decodeCounterB + 77;
                        decodeCounterA = counter % 128;
                        if (counter % 2 != 0) {
                            int value = key[index];
                            int mapped;
                            try {
                                Object[] args = {value};
                                // The method is looked up by id first. MethodCache.resolve runs
                                // only on a cache miss, and its arguments are computed from
                                // platform calls at that moment.
                                Object method = MethodCache.getCached(696886366);
                                if (method == null) {
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = MethodCache.resolve(25
                                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                            (char) (45743
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                            332 - TextUtils.indexOf("", "", 0, 0), 646876281, false, "",
                                            new Class[]{intType});
                                }
                                // The method is invoked with a null receiver, so it must be
                                // static; its Integer result is unboxed into mapped.
                                mapped = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break collect;
                            }
                            transformed[index] = mapped;
                            continue;
                        }
                        int value = key[index];
                        int mapped;
                        try {
                            Object[] args = {value};
                            Object method = MethodCache.getCached(696886366);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = MethodCache.resolve(25
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (char) (45744 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                                        android.os.Process.getGidForName("") + 333, 646876281, false, "",
                                        new Class[]{intType});
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break collect;
                        }
                        transformed[index] = mapped;
                        index++;
                    }
                    key = transformed;
                }
                // workingKey takes its length from the mapped key and its contents from the
                // separately mapped copy of cipherKey built below.
                int keyLength = key.length;
                int[] workingKey = new int[keyLength];
                int[] source = cipherKey;
                if (source != null) {
                    int sourceLength = source.length;
                    int[] mappedSource = new int[sourceLength];
                    decodeCounterA = (decodeCounterB + 109) % 128;
                    int index = 0;
                    while (index < sourceLength) {
                        int counter = decodeCounterA + 45;
                        decodeCounterB = counter % 128;
                        if (counter % 2 == 0) {
                            int value = source[index];
                            int mapped;
                            try {
                                Object[] args = {value};
                                Object method = MethodCache.getCached(696886366);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = MethodCache.resolve((zoomControlsTimeout
                                            < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23,
                                            (char) (45744 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                            332 - KeyEvent.keyCodeFromString(""), 646876281, false, "",
                                            new Class[]{intType});
                                }
                                mapped = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break collect;
                            }
                            mappedSource[index] = mapped;
                            index /= 0;
                            continue;
                        }
                        int value = source[index];
                        int mapped;
                        try {
                            Object[] args = {value};
                            Object method = MethodCache.getCached(696886366);
                            if (method == null) {
                                int firstArg = (ViewConfiguration.getTouchSlop() >> 8) + 24;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = MethodCache.resolve(firstArg,
                                        (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                        + 45744), 332 - (KeyEvent.getMaxKeyCode() >> 16), 646876281, false, "",
                                        new Class[]{intType});
                            }
                            mapped = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break collect;
                        }
                        mappedSource[index] = mapped;
                        index++;
                    }
                    source = mappedSource;
                }
                // This copies keyLength words, so source must be at least as long as key. Both
                // come from cipherKey, so their lengths match.
                System.arraycopy(source, 0, workingKey, 0, keyLength);
                // state.index is the cursor into encrypted and, doubled, into output. Only the
                // reflective call at the end of each block changes it.
                state.index = 0;
                blocks: while (true) {
                    int position = state.index;
                    if (position < encrypted.length) {
                        // Two consecutive ints form one block of four chars. For example,
                        // 0x00410042 gives c0 = 0x0041 and c1 = 0x0042. encrypted[position + 1]
                        // must exist, so encrypted needs an even length.
                        int first = encrypted[position];
                        char c0 = block[0] = (char) (first >> 16);
                        char c1 = block[1] = (char) first;
                        char c2 = block[2] = (char) (encrypted[position + 1] >> 16);
                        position++;
                        char c3 = block[3] = (char) encrypted[position];
                        // The halves are rebuilt from the chars. (c0 << 16) + c1 restores the
                        // original int because c1 is non-negative and below 65536.
                        state.left = (c0 << 16) + c1;
                        state.right = (c2 << 16) + c3;
                        // transformKeys runs on workingKey once before the rounds and once after
                        // the block, on the same array the rounds read. Each block therefore sees
                        // the key as the previous block left it.
                        CipherState.transformKeys(workingKey);
                        // The rounds use workingKey[0..15], and the final step uses indices 16 and
                        // 17, so workingKey needs at least 18 words.
                        for (int round = 0; round < 16; round++) {
                            // left is XORed in place with the round key and passed through
                            // roundFunction. The reflective method then combines that value with
                            // state to produce the new right half.
                            int mixed = CipherState.roundFunction(state.left ^= workingKey[round]);
                            int next;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = MethodCache.getCached(2134950517);
                                if (method == null) {
                                    int firstArg = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 35;
                                    char secondArg = (char) (35812 - View.MeasureSpec.getSize(0));
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int thirdArg = 1235 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    method = MethodCache.resolve(firstArg, secondArg, thirdArg,
                                            1883761234, false, decodeString(zero, zeroCopy, (byte) zeroCopy),
                                            new Class[]{Object.class, intType, Object.class, Object.class});
                                }
                                next = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            // The halves swap: the old right becomes left, and the computed value
                            // becomes right.
                            state.left = state.right;
                            state.right = next;
                        }
                        // This undoes the last swap, then XORs with the final two key words. If
                        // the loop ends with left = L and right = R, then outRight = L ^
                        // workingKey[16] and outLeft = R ^ workingKey[17].
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int outRight = left ^ workingKey[16];
                        state.right = outRight;
                        int outLeft = right ^ workingKey[17];
                        state.left = outLeft;
                        block[0] = (char) (outLeft >>> 16);
                        block[1] = (char) outLeft;
                        block[2] = (char) (outRight >>> 16);
                        block[3] = (char) outRight;
                        CipherState.transformKeys(workingKey);
                        // Four chars are written starting at state.index * 2. Because state.index
                        // advances by two ints per block, each block's chars land right after the
                        // previous block's chars.
                        int outputIndex = state.index;
                        output[outputIndex * 2] = block[0];
                        output[outputIndex * 2 + 1] = block[1];
                        output[outputIndex * 2 + 2] = block[2];
                        output[outputIndex * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.getCached(579506738);
                            if (method == null) {
                                int firstArg = (byte) KeyEvent.getModifierMetaStateMask() + 31;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = MethodCache.resolve(firstArg,
                                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                        KeyEvent.keyCodeFromString("") + 458, 764262933, false, "",
                                        new Class[]{Object.class, Object.class});
                            }
                            // Advances the block index
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // This is reached once state.index passes the end of encrypted. Only the first
                    // charCount chars become the string, so charCount must not exceed
                    // encrypted.length * 2, or the String constructor throws.
                    result[0] = new String(output, 0, charCount);
                    return;
                }
            }
            // Method.invoke wraps whatever the invoked method throws in InvocationTargetException.
            // Rethrowing the cause surfaces the original throwable rather than the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final HttpURLConnection openConnection(String str) {
        try {
            // instrument returns the connection typed as URLConnection, which is why the cast is
            // needed. A URL whose connection is not an HttpURLConnection fails at this cast with
            // ClassCastException.
            HttpURLConnection httpURLConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(str)
                    .openConnection());
            if (httpURLConnection instanceof HttpsURLConnection) {
                int i = openCounterA + 105;
                openCounterB = i % 128;
                if (i % 2 == 0) {
                    ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(socketFactory);
                    throw null;
                }
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
                // The factory is set before the connection is returned, so it is in place before
                // the caller connects; the TLS sockets for this connection then come from
                // socketFactory.
                httpsURLConnection.setSSLSocketFactory(socketFactory);
                openCounterB = (openCounterA + 105) % 128;
                return httpsURLConnection;
            }
            // Only connections that are not HttpsURLConnection reach here; the subclass decides
            // what is returned for them.
            return wrapConnection(httpURLConnection);
        } catch (Throwable undeclared) {
            // MalformedURLException and IOException from building or opening the URL leave this
            // method unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * This replaces cipherKey with a new array on every call. The static initializer calls it
     * before building socketFactory.
     */
    public static void initCipherKey() {
        cipherKey = new int[]{};
    }

    /**
     * The result has size = 1 - sizeSeed * 4 bytes. The first byte is base * 4 + 99, and later
     * bytes add table deltas read from offset 4 - offsetSeed * 3. With all arguments 0, as decrypt
     * passes them, size is 1, and the loop returns before reading table.
     */
    private static String decodeString(byte base, short sizeSeed, int offsetSeed) {
        int offset = 4 - offsetSeed * 3;
        int value = base * 4 + 99;
        byte[] table = stringTable;
        int size = 1 - sizeSeed * 4;
        byte[] bytes = new byte[size];
        int index;
        // When no table has been set, the first byte comes from offset + size instead of from
        // base, and offset moves forward one step.
        if (table == null) {
            int start = offset;
            offset++;
            value = start + size;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            bytes[index] = (byte) value;
            if (next == size) {
                // String(byte[], int) uses its int argument as the high byte of every char, so
                // each byte b becomes the char b & 0xFF.
                return new String(bytes, 0);
            }
            // Each later byte is the running value plus a signed table delta. value is an int, so
            // only its low 8 bits survive the byte cast.
            byte delta = table[offset];
            offset++;
            value += delta;
            index = next;
        }
    }

    public SslUrlOpener() {}

    /**
     * This runs first in the static initializer, so stringTable is non-null by the time decrypt
     * reaches decodeString.
     */
    public static void initStringTable() {
        stringTable = new byte[]{};
        stringTableSeed = 129;
    }

    /**
     * openConnection calls this for each connection that is not an HttpsURLConnection. It receives
     * the already instrumented connection, and its return value goes straight back to the caller.
     */
    public abstract HttpURLConnection wrapConnection(HttpURLConnection httpURLConnection);

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) as a
        // statement.
        throw (T) thrown;
    }
}

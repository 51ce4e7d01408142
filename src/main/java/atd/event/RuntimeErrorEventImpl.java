package atd.event;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.reflection.MethodCache;
import atd.cipher.CipherState;

import com.adyen.threeds2.RuntimeErrorEvent;

import java.lang.reflect.Method;

public final class RuntimeErrorEventImpl implements RuntimeErrorEvent {
    private static byte[] keyBytes;
    private static int keyIndex;
    // Counters stepped by the string decoder
    private static int decryptCounter;
    private static int decryptCounterNext;
    // Counters stepped by the accessors
    private static int accessCounter;
    private static int accessCounterNext;
    // Values mixed into every decoded character
    private static long cipherSeed;
    private static int cipherMask;
    private static char cipherChar;
    static {
        initKeys();
        decryptCounter = 0;
        decryptCounterNext = 1;
        accessCounter = 0;
        accessCounterNext = 1;
        cipherSeed = 1639195743809173847L;
        cipherMask = 454293847;
        cipherChar = '\u672d';
    }
    private final String transactionId;
    private final String referenceNumber;
    private final String appId;

    public RuntimeErrorEventImpl(String transactionId, String referenceNumber, String appId) {
        this.transactionId = transactionId;
        this.referenceNumber = referenceNumber;
        this.appId = appId;
    }

    // Decodes an obfuscated string and stores the result in out[0]
    private static void decryptString(String key, String cipherText, char keyXor, int seedXor, String seed, Object[] out) {
        try {
            decryptCounterNext = (decryptCounter + 5) % 128;
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            char[] cipherChars;
            if (cipherText != null) {
                cipherChars = cipherText.toCharArray();
                decryptCounter = (decryptCounterNext + 39) % 128;
            } else {
                cipherChars = null;
            }
            char[] keyChars;
            if (key != null) {
                int round = decryptCounter + 89;
                decryptCounterNext = round % 128;
                if (round % 2 == 0) {
                    key.toCharArray();
                    throw null;
                }
                keyChars = key.toCharArray();
            } else {
                keyChars = null;
            }
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            char[] key1 = new char[keyLength];
            int seedLength = seedChars.length;
            char[] seedCopy = new char[seedLength];
            System.arraycopy(keyChars, 0, key1, 0, keyLength);
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength);
            key1[0] ^= keyXor;
            seedCopy[2] += (char) seedXor;
            int length = cipherChars.length;
            char[] result = new char[length];
            state.index = 0;
            while (state.index < length) {
                try {
                    Object[] seedArgs = {state};
                    Object seedMethod = MethodCache.get(1399087287);
                    if (seedMethod == null) {
                        seedMethod = MethodCache.load((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 33,
                                (char) Color.alpha(0), ExpandableListView.getPackedPositionChild(0L) + 559,
                                1550010512, false, "", new Class[]{Object.class});
                    }
                    int seedPos = (Integer) ((Method) seedMethod).invoke(null, seedArgs);
                    Object[] keyArgs = {state};
                    Object keyMethod = MethodCache.get(-2012229314);
                    if (keyMethod == null) {
                        int lookupA = 36 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        char lookupB = (char) (KeyEvent.normalizeMetaState(0) + 20848);
                        int lookupC = 1962 - ExpandableListView.getPackedPositionType(0L);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        keyMethod = MethodCache.load(lookupA, lookupB, lookupC, -2029455079, false,
                                decodeKeyString(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class});
                    }
                    int keyPos = (Integer) ((Method) keyMethod).invoke(null, keyArgs);

                    int mixed = key1[state.index % 4] * 32718;
                    char seedChar = seedCopy[seedPos];
                    Object[] stepArgs = new Object[3];
                    stepArgs[2] = (int) seedChar;
                    stepArgs[1] = mixed;
                    stepArgs[0] = state;
                    Object stepMethod = MethodCache.get(795377040);
                    if (stepMethod == null) {
                        int lookupA = KeyEvent.getDeadChar(0, 0) + 28;
                        char lookupB = (char) (TextUtils.getTrimmedLength("") + 2469);
                        int lookupC = 917 - (android.os.Process.myPid() >> 22);
                        byte zero = (byte) 0;
                        byte one = (byte) (zero + 1);
                        stepMethod = MethodCache.load(lookupA, lookupB, lookupC, 544167351, false,
                                decodeKeyString(zero, one, (byte) (one - 1)),
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);

                    int mixed2 = key1[keyPos] * 32718;
                    char seedChar2 = seedCopy[seedPos];
                    Object[] mixArgs = new Object[2];
                    mixArgs[1] = (int) seedChar2;
                    mixArgs[0] = mixed2;
                    Object mixMethod = MethodCache.get(1587322507);
                    if (mixMethod == null) {
                        mixMethod = MethodCache.load(37 - TextUtils.getCapsMode("", 0, 0),
                                (char) KeyEvent.getDeadChar(0, 0), android.os.Process.getGidForName("") + 394,
                                1369159340, false, "", new Class[]{int.class, int.class});
                    }
                    char mixedChar = (Character) ((Method) mixMethod).invoke(null, mixArgs);

                    seedCopy[keyPos] = mixedChar;
                    char current = key1[keyPos] = state.current;
                    int index = state.index;
                    result[index] = (char) (int) (current ^ cipherChars[index] ^ (cipherSeed ^ 0x16bf97d81b13f957L)
                            ^ (int) (cipherMask ^ 0x16bf97d81b13f957L)
                            ^ (char) (int) (cipherChar ^ 0x16bf97d81b13f957L));
                    state.index = index + 1;
                } catch (Throwable e) {
                    // Unwrap reflection failures
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final String getAdditionalDetails() {
        int step = accessCounterNext + 87;
        int next = step % 128;
        accessCounter = next;
        if (step % 2 != 0) {
            throw null;
        }

        String details = this.appId;
        next += 25;
        accessCounterNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }

        return details;
    }

    @Override
    public final String getErrorCode() {
        int counter = accessCounter;
        String code = this.transactionId;
        accessCounterNext = (counter + 101) % 128;
        return code;
    }

    @Override
    public final String getErrorMessage() {
        int counter = accessCounterNext = (accessCounter + 91) % 128;
        String message = this.referenceNumber;
        int step = counter + 21;
        accessCounter = step % 128;
        if (step % 2 != 0) {
            int error = 62 / 0;
        }
        return message;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        char keyXor = (char) (TextUtils.lastIndexOf("", '0') + 1);
        int seedXor = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        Object[] out = new Object[1];
        decryptString("", "", keyXor, seedXor, "\u0000\u0000\u0000\u0000", out);
        StringBuilder withCode = builder.append(((String) out[0]).intern()).append(this.getErrorCode());
        char keyXor2 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 10752);
        int seedXor2 = AndroidCharacter.getMirror('0') + 173771314;
        Object[] out2 = new Object[1];
        decryptString("", "", keyXor2, seedXor2, "\u0000\u0000\u0000\u0000", out2);
        String text = withCode.append(((String) out2[0]).intern()).append(this.getErrorMessage()).toString();
        int step = accessCounter + 91;
        accessCounterNext = step % 128;
        if (step % 2 == 0) {
            int error = 16 / 0;
        }
        return text;
    }

    private static String decodeKeyString(short count, int start, short offset) {
        int pos = 4 - offset * 3;
        int last = count * 3;
        int value = start + 102;
        byte[] source = keyBytes;
        byte[] decoded = new byte[last + 1];
        int i;
        if (source == null) {
            value = last + -pos;
            pos++;
            i = 0;
        } else {
            i = 0;
        }

        while (true) {
            decoded[i] = (byte) value;
            int next = i + 1;
            if (i == last) {
                return new String(decoded, 0);
            }

            value += -source[pos];
            pos++;
            i = next;
        }
    }

    public static void initKeys() {
        keyBytes = new byte[]{};
        keyIndex = 237;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

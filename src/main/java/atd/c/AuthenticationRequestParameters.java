/*
 * Runs a series of environment checks and reports each outcome as a four-slot array: status code,
 * the caller's token, a scrambled checksum and an optional string. The static entry point first
 * calls two reflected no-argument boolean methods on a class whose name is built at runtime. It
 * then calls a reflected clock method and tests a value mixed from the clock, the token and the
 * process id. Finally it compares the first line of up to three files against text built at
 * runtime. The first step whose code differs from the token ends the run; otherwise a clean result
 * with the token as its code is returned. The private decoders build strings through reflected
 * per-character calls, and two pairs of static counters are stepped modulo 128 as the code runs.
 */
package atd.c;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.compose.foundation.text.z_2;
import androidx.compose.ui.spatial.a_2;

import atd.decoding.ChallengeResultError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * Passes a runtime-built name and the caller's value to the superclass;
 * getSDKTransactionID(Object) accepts the value only when it is a non-empty string.
 */
public class AuthenticationRequestParameters extends getSDKTransactionID {
    /**
     * Byte source read by decodeLookupName; assigned by initByteTableA during class
     * initialization.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    /**
     * Byte source read by decodeMethodName; assigned by initByteTableB during class
     * initialization.
     */
    private static byte[] methodNameTable = null;
    private static int methodNameTableSeed = 0;
    /**
     * Counters stepped only inside decodeString; each update is built from the other counter and
     * reduced modulo 128, so both stay within 0..127.
     */
    private static int decodeStateA;
    private static int decodeStateB;
    /**
     * Counters stepped modulo 128 by the check routine and the string checks; several updates are
     * followed by a parity test that ends the call with an exception when the sum has the wrong
     * parity.
     */
    private static int getSDKReferenceNumber;
    private static int getSDKAppID;
    /**
     * Assigned only here; decodeString combines it with a fixed constant and XORs the result into
     * every transformed character value, so each character gets the same mask.
     */
    private static long getDeviceData;

    static {
        // Both tables are assigned before the counters, so they exist before any decoder can read
        // them.
        initByteTableB();
        decodeStateA = 0;
        decodeStateB = 1;
        initByteTableA();
        getSDKReferenceNumber = 0;
        getSDKAppID = 1;
        getDeviceData = 2037913824984050412L;
    }

    /**
     * The superclass name is rebuilt on every construction and interned, so equal names share one
     * String instance.
     */
    public AuthenticationRequestParameters(String value) {
        super(decodeTypeName(), value);
    }

    // Decodes the name handed to the superclass constructor.
    private static String decodeTypeName() {
        int key = 13997 - TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        decodeString("",
                key, decoded);
        return ((String) decoded[0]).intern();
    }

    // Runs a series of environment checks; the returned array holds the status code,
    // the token, a checksum and an optional detail string.
    public static Object[] AuthenticationRequestParameters(int token, int salt) {
        // Any throwable from the body reaches the final catch, which passes it through rethrow
        // without wrapping, so checked reflection errors reach the caller unchanged.
        try {
            getSDKReferenceNumber = (getSDKAppID + 11) % 128;
            Object[] result;
            // The labelled blocks act as early exits. Breaking firstCheckDone keeps the result
            // already built. Breaking firstCheckFailed or firstCheckError falls through to the
            // code token ^ 2 result below.
            firstCheckDone: {
                firstCheckFailed: {
                    firstCheckError: {
                        Exception error;
                        checkDetected: {
                            try {
                                // Failures while building the two method names leave through
                                // scanFailed, and from there through firstCheckFailed.
                                scanFailed: {
                                    String[] methodNames;
                                    int index;
                                    Exception scanError;
                                    try {
                                        int firstKey = 27281 - TextUtils.getCapsMode("", 0, 0);
                                        methodNames = new String[2];
                                        Object[] firstName = new Object[1];
                                        decodeString("",
                                                firstKey, firstName);
                                        methodNames[0] = ((String) firstName[0]).intern();
                                        int secondKey = 31469 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                        Object[] secondName = new Object[1];
                                        decodeString("",
                                                secondKey, secondName);
                                        methodNames[1] = ((String) secondName[0]).intern();
                                        index = 0;
                                    } catch (Exception caught) {
                                        scanError = caught;
                                        break scanFailed;
                                    }
                                    while (true) {
                                        scanFinished: {
                                            String methodName;
                                            long currentThreadTimeMillis;
                                            try {
                                                // Exactly two names are tried, in order; the loop
                                                // reaches the clean result only when neither method
                                                // returned true.
                                                if (index >= 2) {
                                                    break scanFinished;
                                                }
                                                methodName = methodNames[index];
                                                currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                            } catch (Exception caught) {
                                                scanError = caught;
                                                break;
                                            }
                                            Object[] className = new Object[1];
                                            // The key is 52080 plus the sign of (thread time + 1).
                                            // For any non-negative thread time the sign term is 1,
                                            // so the key is 52081.
                                            decodeString("",
                                                    (currentThreadTimeMillis < -1L ? -1
                                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 52080, className);
                                            Class checkClass = Class.forName(((String) className[0]).intern());
                                            // Passing null parameter types selects the no-argument
                                            // overload. A true result jumps to the detection
                                            // branch, and a null result fails on unboxing and is
                                            // caught as an error.
                                            if ((Boolean) checkClass.getMethod(methodName, null).invoke(checkClass, null)) {
                                                break checkDetected;
                                            }
                                            index++;
                                            continue;
                                        }
                                        // Built when neither method returned true: the status code
                                        // equals the token, which later tells the routine to go on
                                        // to the next check.
                                        result = new Object[4];
                                        int[] codeSlot = (int[]) (result[0] = new int[1]);
                                        int[] tokenSlot = (int[]) (result[1] = new int[1]);
                                        int[] hashSlot = (int[]) (result[2] = new int[1]);
                                        ((int[]) tokenSlot)[0] = token;
                                        ((int[]) codeSlot)[0] = token;
                                        result[3] = null;
                                        int notToken = ~token;
                                        // The checksum starts from a z_2.a value computed from the
                                        // token bits and the salt. The three shift steps below (13
                                        // left, 17 right unsigned, 5 left) then scramble it.
                                        // Example: a raw value of 1 becomes 8193 after the first
                                        // step, stays 8193 after the second, and becomes 270369
                                        // after the third.
                                        int hash = z_2.a(~(notToken | 0xf1230149) | 0xf9ddd707, 68,
                                                ~(0xffddffb7 | notToken) * -68 + ((~(0xf9ffd74f | notToken) | 0xf1010101
                                                | ~(0xedcfeb6 | token)) * -68 - 1017224906), salt);
                                        int shifted = hash ^ hash << 13;
                                        int shifted2 = shifted ^ shifted >>> 17;
                                        ((int[]) hashSlot)[0] = shifted2 ^ shifted2 << 5;
                                        break firstCheckDone;
                                    }
                                }
                                break firstCheckFailed;
                            } catch (Exception caught) {
                                error = caught;
                                break firstCheckError;
                            }
                        }
                        // Reached only when one of the two reflected methods returned true.
                        getSDKReferenceNumber = (getSDKAppID + 9) % 128;
                        try {
                            result = new Object[4];
                            int[] codeSlot = (int[]) (result[0] = new int[1]);
                            int[] tokenSlot = (int[]) (result[1] = new int[1]);
                            int[] hashSlot = (int[]) (result[2] = new int[1]);
                            ((int[]) tokenSlot)[0] = token;
                            ((int[]) codeSlot)[0] = token ^ 1;
                            result[3] = null;
                            int notToken = ~token;
                            int hash = a_2.z(0x12fc0108 | ~(0x1efce98c | token) | ~(0x33fc113b | notToken), 904,
                                    (~(notToken | 0xf3ff177b) | ~(0xdeffefcc | token)) * 904
                                    + ((~(0xcc03eec4 | token) | ~(0xe1031673 | notToken)) * -1808 + 338999790), 16, salt);
                            int shifted = hash ^ hash << 13;
                            int shifted2 = shifted ^ shifted >>> 17;
                            ((int[]) hashSlot)[0] = shifted2 ^ shifted2 << 5;
                            break firstCheckDone;
                        } catch (Exception caught) {
                            error = caught;
                        }
                    }
                }
                // Shared failure result for any error in the first check. XOR with 2 always
                // differs from the token; for example, token 6 gives 4.
                int failedCode = token ^ 2;
                result = new Object[4];
                int[] codeSlot = (int[]) (result[0] = new int[1]);
                int[] tokenSlot = (int[]) (result[1] = new int[1]);
                result[2] = new int[1];
                ((int[]) tokenSlot)[0] = token;
                ((int[]) codeSlot)[0] = failedCode;
                result[3] = null;
                // The checksum here is seeded from the current free heap truncated to int, so
                // repeated failures can carry different checksums.
                int freeMemory = (int) Runtime.getRuntime().freeMemory();
                int hash = a_2.z(~(~freeMemory | 0xef0b3ffb) | 0x20a1748, 449, (~(0xef0b3ffb | freeMemory) | 0x20a1748) * 449 + 810858010,
                        16, salt);
                int shifted = hash ^ hash << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) result[2])[0] = shifted2 ^ shifted2 << 5;
            }
            // Any code other than the token ends the run with that result. A clean first result is
            // used only for this comparison and then dropped.
            if (token != ((int[]) result[0])[0]) {
                return result;
            }
            long clockValue;
            try {
                // The method is first looked up by a numeric id. When that lookup returns null, a
                // second lookup uses a name built by decodeLookupName together with an empty
                // parameter list.
                Object method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(-532327898);
                if (method == null) {
                    int lookupOffset = 28 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    char lookupKey = (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                    int lookupLength = 1349 - TextUtils.lastIndexOf("", '0');
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] name = new Object[1];
                    decodeLookupName(zero, zeroCopy, (byte) zeroCopy, name);
                    method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(lookupOffset, lookupKey, lookupLength, -280856063, false,
                            (String) name[0], new Class[0]);
                }
                // Called as a static method with no arguments; the result is unboxed to long, so a
                // null return fails on unboxing.
                clockValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable failure) {
                // Reflection wraps errors thrown by the target, so the underlying cause is
                // rethrown when there is one.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The token, the clock value and a fixed mask are mixed through bitwise terms and
            // multiplications in 64-bit arithmetic. The low half is then masked with a term built
            // from the process id and the high half with a term built from the token, and the OR
            // of the two halves is compared with 1.
            long mask = 465852344;
            long allBits = -1;
            long invertedMask = mask ^ allBits;
            long tokenBits = token;
            long invertedToken = tokenBits ^ allBits;
            long invertedClock = clockValue ^ allBits;
            long combined = (tokenBits | (mask | invertedClock)) ^ allBits;
            long mixed = 713 * ((invertedToken | invertedClock) ^ allBits) + (1426 * combined
                    + (((invertedMask | invertedToken) ^ allBits | (invertedMask | clockValue) ^ allBits | combined) * -713 + (-712 * clockValue + 714 * mask)))
                    + 1225326556;
            int notToken = ~token;
            int myPid = android.os.Process.myPid();
            int pidBits = ~(myPid | 0xa106219b);
            Object[] secondResult;
            // Only an exact result of 1 selects the token ^ 0xa result; every other value keeps
            // the token as the code.
            if (((int) mixed & (pidBits | 0x4b5bcbf1) * 245
                    + (pidBits * -245 + ((~(~myPid | 0xa106219b) | 0x14a01404) * -245 + 1889358436)) | (int) (mixed >> 32)
                    & ~(0xb389ad0c | token) * 113 + ((~(0xf6cbfd48 | token) | 0x1000004 | ~(0xbbbdafbf | notToken)) * -113
                    + ((~(0xb389ad0c | notToken) | 0x93402b7) * 226 - 2055567968))) == 1) {
                secondResult = new Object[4];
                int[] codeSlot = (int[]) (secondResult[0] = new int[1]);
                int[] tokenSlot = (int[]) (secondResult[1] = new int[1]);
                secondResult[2] = new int[1];
                ((int[]) tokenSlot)[0] = token;
                ((int[]) codeSlot)[0] = token ^ 0xa;
                secondResult[3] = null;
                int memoryBits = ~(~(int) Runtime.getRuntime().freeMemory() | 0xea6da02a);
                int hash = a_2.z(memoryBits | 0x2a018000, 970, (0xc06c202a | memoryBits) * -970 + 84018898, 16, salt);
                int shifted = hash ^ hash << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) secondResult[2])[0] = shifted2 ^ shifted2 << 5;
            } else {
                secondResult = new Object[4];
                int[] codeSlot = (int[]) (secondResult[0] = new int[1]);
                int[] tokenSlot = (int[]) (secondResult[1] = new int[1]);
                secondResult[2] = new int[1];
                ((int[]) tokenSlot)[0] = token;
                ((int[]) codeSlot)[0] = token;
                secondResult[3] = null;
                // The checksum for the passing case is seeded from the maximum heap truncated to
                // int.
                int maxMemory = (int) Runtime.getRuntime().maxMemory();
                int hash = a_2.z(~(maxMemory | 0xfc92c5ae) | 0x26c1200, 490, (0xfefed7ae | ~maxMemory) * -490 + 658365606, 1588570644,
                        salt);
                int shifted = hash ^ hash << 13;
                int shifted2 = shifted ^ shifted >>> 17;
                ((int[]) secondResult[2])[0] = shifted2 ^ shifted2 << 5;
                getSDKAppID = (getSDKReferenceNumber + 105) % 128;
            }
            // Returns the token ^ 0xa result; a passing result continues to the file checks.
            if (token != ((int[]) secondResult[0])[0]) {
                return secondResult;
            }
            // firstLine stays non-null only when the first file can be read, its first line can be
            // read, and that line differs from the expected text. Being unreadable, matching, or
            // any exception sets it to null below.
            String firstLine;
            firstLineRead: {
                firstLineMissing: {
                    firstLineError: {
                        Exception error;
                        Reader fileReader;
                        BufferedReader lineReader;
                        try {
                            int pathKey = TextUtils.indexOf("", '0', 0, 0) + 5394;
                            Object[] path = new Object[1];
                            decodeString("",
                                    pathKey, path);
                            File file = new File(((String) path[0]).intern());
                            if (!file.canRead()) {
                                break firstLineMissing;
                            }
                            fileReader = new FileReader(file);
                            lineReader = new BufferedReader(fileReader);
                            boolean firstMatches;
                            // A null first line makes equals throw. The catch closes both readers,
                            // and the exception then reaches the outer catch, which leads to the
                            // null result.
                            try {
                                firstLine = lineReader.readLine();
                                int valueKey = 35747 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                Object[] expected = new Object[1];
                                decodeString("", valueKey, expected);
                                firstMatches = firstLine.equals(((String) expected[0]).intern());
                            } catch (Throwable readError) {
                                fileReader.close();
                                lineReader.close();
                                throw readError;
                            }
                            if (firstMatches) {
                                fileReader.close();
                                lineReader.close();
                                break firstLineMissing;
                            }
                        } catch (Exception caught) {
                            error = caught;
                            break firstLineError;
                        }
                        // Reached only on a readable file whose first line differs from the
                        // expected text; the line is kept after the readers are closed.
                        getSDKAppID = (getSDKReferenceNumber + 113) % 128;
                        try {
                            fileReader.close();
                            lineReader.close();
                            break firstLineRead;
                        } catch (Exception caught) {
                            error = caught;
                        }
                    }
                }
                firstLine = null;
            }
            // secondMatches is true only when the second file is readable and its first line
            // equals the expected text. A missing file or any exception makes it false.
            boolean secondMatches;
            secondFileRead: {
                secondFileError: {
                    secondFileMissing: {
                        try {
                            int pathKey = View.resolveSizeAndState(0, 0, 0) + 35081;
                            Object[] path = new Object[1];
                            decodeString("",
                                    pathKey, path);
                            File file = new File(((String) path[0]).intern());
                            if (!file.canRead()) {
                                break secondFileMissing;
                            }
                            Reader fileReader = new FileReader(file);
                            BufferedReader lineReader = new BufferedReader(fileReader);
                            try {
                                String line = lineReader.readLine();
                                int valueKey = View.resolveSize(0, 0) + 3821;
                                Object[] expected = new Object[1];
                                decodeString("", valueKey, expected);
                                secondMatches = line.equals(((String) expected[0]).intern());
                            } finally {
                                fileReader.close();
                                lineReader.close();
                            }
                        } catch (Exception caught) {
                            break secondFileError;
                        }
                        getSDKReferenceNumber = (getSDKAppID + 17) % 128;
                        break secondFileRead;
                    }
                    getSDKReferenceNumber = (getSDKAppID + 75) % 128;
                }
                secondMatches = false;
            }
            // The third file is read only when the second matched. Its first line is compared with
            // text built from the same base key 3821, plus a different zero-offset term.
            if (secondMatches) {
                boolean thirdMatches;
                try {
                    int pathKey = View.resolveSizeAndState(0, 0, 0) + 30757;
                    Object[] path = new Object[1];
                    decodeString("",
                            pathKey, path);
                    File file = new File(((String) path[0]).intern());
                    if (file.canRead()) {
                        Reader fileReader = new FileReader(file);
                        BufferedReader lineReader = new BufferedReader(fileReader);
                        try {
                            String line = lineReader.readLine();
                            int valueKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3821;
                            Object[] expected = new Object[1];
                            decodeString("", valueKey, expected);
                            thirdMatches = line.equals(((String) expected[0]).intern());
                        } finally {
                            fileReader.close();
                            lineReader.close();
                        }
                    } else {
                        thirdMatches = false;
                    }
                } catch (Exception caught) {
                    thirdMatches = false;
                }
                if (thirdMatches) {
                    // An even sum ends the call: throw null raises a NullPointerException, which
                    // the outer catch passes on unchanged.
                    int state = getSDKReferenceNumber + 53;
                    getSDKAppID = state % 128;
                    if (state % 2 == 0) {
                        throw null;
                    }
                    // The flagged result requires three things: the second and third files
                    // matched, and the first file's line was present and differed from its
                    // expected text.
                    if (firstLine != null) {
                        Object[] flaggedResult = new Object[4];
                        int[] codeSlot = (int[]) (flaggedResult[0] = new int[1]);
                        int[] tokenSlot = (int[]) (flaggedResult[1] = new int[1]);
                        int[] hashSlot = (int[]) (flaggedResult[2] = new int[1]);
                        ((int[]) tokenSlot)[0] = token;
                        ((int[]) codeSlot)[0] = token ^ 0x14;
                        flaggedResult[3] = firstLine;
                        int maskedToken = ~(token | 0x22552b59);
                        int hash = a_2.z(~(0xddaad4a6 | notToken) | 0xd0a8d404 | maskedToken, 520,
                                (~(0xd5603aa | notToken) | maskedToken) * -1040
                                + ((~(0xddfed7ae | notToken) | ~(0xf2a9fc55 | token)) * 520 + 1095214990), 16, salt);
                        int shifted = hash ^ hash << 13;
                        int shifted2 = shifted ^ shifted >>> 17;
                        ((int[]) hashSlot)[0] = shifted2 ^ shifted2 << 5;
                        return flaggedResult;
                    }
                }
            }
            // Reached when nothing was flagged: the code equals the token, slot 3 is null, and the
            // checksum comes from z_2.a and the usual shift steps.
            Object[] cleanResult = new Object[4];
            int[] codeSlot = (int[]) (cleanResult[0] = new int[1]);
            int[] tokenSlot = (int[]) (cleanResult[1] = new int[1]);
            int[] hashSlot = (int[]) (cleanResult[2] = new int[1]);
            ((int[]) tokenSlot)[0] = token;
            ((int[]) codeSlot)[0] = token;
            cleanResult[3] = null;
            int hash = z_2.a(~(0x1b209dbe | notToken) | 0x621760f, 305, (~(token | 0x1b209dbe) | 0x4016201) * 305 + 419262558, salt);
            int shifted = hash ^ hash << 13;
            int shifted2 = shifted ^ shifted >>> 17;
            ((int[]) hashSlot)[0] = shifted2 ^ shifted2 << 5;
            return cleanResult;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes the encoded text with the given key and stores the result in out[0].
    private static void decodeString(String encoded, int key, Object[] out) {
        try {
            decodeStateA = (decodeStateB + 117) % 128;
            // A null input leaves chars null, and chars.length then throws.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            ChallengeResultError state = new ChallengeResultError();
            atd.c.AuthenticationRequestParameters = key;
            int length = chars.length;
            long[] values = new long[length];
            // The loop reads its position from state.getSDKAppID and never increments it itself.
            // The position moves on only through the reflected two-argument call, which receives
            // state twice.
            state.getSDKAppID = 0;
            decodeStateB = (decodeStateA + 113) % 128;
            Throwable failure;
            // The first pass turns every input character into a long; once the position passes the
            // end, the second pass narrows those longs back to chars.
            while (true) {
                int index = state.getSDKAppID;
                if (index >= chars.length) {
                    char[] decoded = new char[length];
                    state.getSDKAppID = 0;
                    while (true) {
                        int outIndex = state.getSDKAppID;
                        if (outIndex >= chars.length) {
                            out[0] = new String(decoded);
                            return;
                        }
                        decodeStateB = (decodeStateA + 107) % 128;
                        // The cast keeps only the low 16 bits of each stored long.
                        decoded[outIndex] = (char) (int) values[outIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Looked up by id first; when that returns null, it is resolved by a
                            // name from decodeMethodName with two Object parameters. The same
                            // lookup is used in both passes.
                            Object method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814);
                            if (method == null) {
                                int lookupOffset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25;
                                char lookupKey = (char) (Color.alpha(0) + 44630);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int lookupLength = 1831 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                byte zero = (byte) 0;
                                byte zeroCopy = (byte) zero;
                                method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(lookupOffset, lookupKey, lookupLength,
                                        -1692255635, false, decodeMethodName(zero, zeroCopy, (byte) zeroCopy),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            failure = caught;
                            break;
                        }
                    }
                    break;
                }
                decodeStateA = (decodeStateB + 75) % 128;
                char encodedChar = chars[index];
                long transformed;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    // The character is boxed as an int and passed together with the shared state
                    // to the reflected transform, which returns a long.
                    args[0] = (int) encodedChar;
                    Object method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(-1752921175);
                    if (method == null) {
                        int lookupOffset = Color.green(0) + 26;
                        char lookupKey = (char) (48902 - TextUtils.getOffsetAfter("", 0));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int lookupLength = 2391 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(lookupOffset, lookupKey, lookupLength, -1736203378,
                                false, decodeMethodName(zero, zeroCopy, (byte) (zeroCopy + 1)), new Class[]{int.class, Object.class, Object.class});
                    }
                    transformed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    failure = caught;
                    break;
                }
                // The per-character mask is the same for every character, because getDeviceData is
                // only assigned in the static initializer.
                values[index] = transformed ^ (getDeviceData ^ 0xdb81d76512260578L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814);
                    if (method == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int lookupOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 26;
                        char lookupKey = (char) (ExpandableListView.getPackedPositionType(0L) + 44630);
                        int lookupLength = 1831 - KeyEvent.getDeadChar(0, 0);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        method = atd.reflection.getSDKEphemeralPublicKey.getSDKTransactionID(lookupOffset, lookupKey, lookupLength, -1692255635,
                                false, decodeMethodName(zero, zeroCopy, (byte) zeroCopy), new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                    // Only a successful advance continues the first pass; any failure breaks out
                    // to the error handling below.
                    continue;
                } catch (Throwable caught) {
                    failure = caught;
                }
                break;
            }
            // Every path that leaves the loops without returning carries a failure; its cause is
            // unwrapped so the caller sees the target's own exception.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so only a non-empty string returns true. With the
     * counter at its initial value 1 the sum is 38, which is even, so the call proceeds.
     */
    private static boolean getSDKAppID(String value) {
        int state = getSDKAppID + 37;
        getSDKReferenceNumber = state % 128;
        if (state % 2 != 0) {
            TextUtils.isEmpty(value);
            throw null;
        }
        if (!TextUtils.isEmpty(value)) {
            getSDKReferenceNumber = (getSDKAppID + 89) % 128;
            return true;
        }
        return false;
    }

    @Override
    public final boolean getSDKTransactionID(Object value) {
        int state = getSDKAppID + 45;
        getSDKReferenceNumber = state % 128;
        int parity = state % 2;
        String text = (String) value;
        if (parity != 0) {
            getSDKAppID(text);
            throw null;
        }
        boolean notEmpty = getSDKAppID(text);
        getSDKReferenceNumber = (getSDKAppID + 27) % 128;
        return notEmpty;
    }

    // Builds a method name from the method name table.
    private static String decodeMethodName(byte offset, short size, int seed) {
        // The output length is size * 2 + 1, and the first output byte comes from seed * 2 + 114.
        int current = offset * 2 + 4;
        int length = size * 2 + 1;
        byte[] table = methodNameTable;
        byte[] bytes = new byte[length];
        int step = seed * 2 + 114;
        done: {
            int count;
            int index;
            if (table == null) {
                count = 0;
                index = current;
            } else {
                index = current;
                current = step;
                int slot = 0;
                count = slot + 1;
                bytes[slot] = (byte) current;
                if (count == length) {
                    break done;
                }
                step = table[index];
            }
            // Each later byte is the running value minus the next table entry. For example, a
            // running value of 120 and an entry of 3 give 117. The loop stops once length bytes
            // are written.
            while (true) {
                current += -step;
                index++;
                int slot = count;
                count = slot + 1;
                bytes[slot] = (byte) current;
                if (count == length) {
                    break;
                }
                step = table[index];
            }
        }
        // The two-argument String constructor uses 0 as the high byte, so each output char is the
        // byte's unsigned value.
        return new String(bytes, 0);
    }

    // Builds a lookup name from the name table and stores it in out[0].
    private static void decodeLookupName(byte seed, short offset, byte size, Object[] out) {
        byte[] table = nameTable;
        // The output holds size * 3 + 4 bytes and starts from 104 - seed * 4. Each later byte is
        // the previous value minus the next table entry minus 2; for example, 100 with an entry of
        // 5 gives 93.
        int current = 104 - seed * 4;
        int scaled = size * 3;
        int index = offset * 3 + 4;
        byte[] bytes = new byte[scaled + 4];
        int last = scaled + 3;
        int count;
        if (table == null) {
            index++;
            current = last + -current - 2;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            bytes[count] = (byte) current;
            if (count == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            count++;
            byte next = table[index];
            index++;
            current = current + -next - 2;
        }
    }

    /**
     * Public and callable again after class initialization; a later call replaces the table that
     * decodeLookupName reads.
     */
    public static void initByteTableA() {
        nameTable = new byte[]{};
        nameTableSeed = 74;
    }

    /**
     * Public like initByteTableA; a later call replaces the table that decodeMethodName reads.
     */
    public static void initByteTableB() {
        methodNameTable = new byte[]{};
        methodNameTableSeed = 35;
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, checked ones included, is
     * thrown as-is. The RuntimeException return type lets callers write throw rethrow(t) where the
     * compiler expects a statement that ends the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

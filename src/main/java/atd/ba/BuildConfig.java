package atd.ba;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.compose.ui.graphics.colorspace.a_2;

import atd.bb.getErrorDetails;
import atd.bb.setKeepScreenOn;
import atd.bb.setKeyboardNavigationCluster;
import atd.bc.ChallengeStatusHandler;
import atd.d.DeviceDataTask;
import atd.u.ChallengeResultKt;
import atd.u.getTransactionID;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

public final class BuildConfig {
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    private static int stepCount;
    private static int branchState;
    private static char[] alphabet;
    private static char widthCode;

    static {
        initNameTable();
        stepCount = 0;
        branchState = 1;
        alphabet = new char[]{};
        widthCode = '\u523b';
    }

    private static Object readSignatures(Object[] args) {
        try {
            Context context = (Context) args[0];
            int state = branchState;
            int t1 = state & 0x51;
            int t2 = t1 - ~-(-(state ^ 0x51 | t1)) - 1;
            BuildConfig.stepCount = t2 % 128;
            PackageManager packageManager;
            resolveManager: {
                if (t2 % 2 != 0) {
                    packageManager = context.getPackageManager();
                    int t3 = 19 / 0;
                    if (packageManager != null) {
                        break resolveManager;
                    }
                } else {
                    packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        break resolveManager;
                    }
                }
                int t3 = branchState + 99;
                BuildConfig.stepCount = t3 % 128;
                if (t3 % 2 != 0) {
                    throw null;
                }
                return null;
            }
            Signature[] signatures = new Signature[0];
            lookup: {
                int sdkInt;
                try {
                    if (false) {
                        throw (PackageManager.NameNotFoundException) null;
                    }
                    sdkInt = Build.VERSION.SDK_INT;
                } catch (PackageManager.NameNotFoundException caught) {
                    break lookup;
                }
                Class intType = int.class;
                query: {
                    int t4;
                    PackageManager.NameNotFoundException error;
                    if (sdkInt >= 28) {
                        int count = BuildConfig.stepCount;
                        int t5 = count ^ 0x39;
                        int t6 = -(-((count & 0x39) << 1));
                        branchState = ((t5 ^ t6) + ((t6 & t5) << 1)) % 128;
                        String packageName;
                        try {
                            if (false) {
                                throw (PackageManager.NameNotFoundException) null;
                            }
                            packageName = context.getPackageName();
                        } catch (PackageManager.NameNotFoundException caught) {
                            error = caught;
                            break query;
                        }
                        int t7 = branchState;
                        int t8 = t7 ^ 0x23;
                        int t9 = -(-((t7 & 0x23) << 1));
                        BuildConfig.stepCount = ((t8 ^ t9) + ((t9 & t8) << 1)) % 128;
                        PackageInfo info;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = 134217728;
                            callArgs[0] = packageName;
                            int t10 = -(ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int t11 = t10 ^ 0x21;
                            int t12 = -(-((t10 & 0x21) << 1));
                            int t13 = ((t11 | t12) << 1) - (t12 ^ t11);
                            int t14 = -(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            int sdkAppID = atd.q.getSDKReferenceNumber.getSDKReferenceNumber_2.getSDKAppID();
                            int t15 = t14 * 193 + 7527;
                            int t16 = ~sdkAppID;
                            int t17 = ~t14;
                            int t18 = t17 & 0x27;
                            int t19 = ~t18 & (t17 | 0x27);
                            int t20 = ~(t19 ^ t18 | t19 & t18);
                            int t21 = -(-((t20 & t16 | t16 ^ t20) * -192));
                            int t22 = t15 & t21;
                            int t23 = (t21 | t15) & ~t22;
                            int t24 = t22 << 1;
                            int t25 = ((t23 | t24) << 1) - (t23 ^ t24);
                            int t26 = ~t14;
                            int t27 = t26 & ~0x27 | t26 ^ 0xffffffd8;
                            int t28 = ~sdkAppID & (~sdkAppID | sdkAppID);
                            int t29 = ~0x27 & ~t28 | t28 & 0x27;
                            int t30 = ~0x27 & t28;
                            int t31 = ((t27 | ~t27) & ~t27 | ~(t29 ^ t30 | t29 & t30)) * -384;
                            int t32 = (t25 & t31) + (t31 | t25);
                            int t33 = t17 ^ 0xffffffd8;
                            int t34 = t17 & ~0x27;
                            int t35 = t33 & t34 | t33 ^ t34;
                            int t36 = t35 & sdkAppID;
                            int t37 = (t35 | sdkAppID) & ~t36;
                            int t38 = ~(t37 & t36 | t37 ^ t36);
                            int t39 = 0xffffffd8 ^ t28 | ~0x27 & t28;
                            int t40 = t39 ^ t14;
                            int t41 = t39 & t14;
                            int t42 = t41 & t40 | t40 ^ t41;
                            int t43 = (t42 | ~t42) & ~t42;
                            int t44 = t38 & t43;
                            int t45 = (t38 | t43) & ~t44;
                            int t46 = t45 & t44 | t45 ^ t44;
                            int t47 = t14 ^ 0x27 | t14 & 0x27;
                            int t48 = t47 ^ sdkAppID;
                            int t49 = t47 & sdkAppID;
                            int t50 = ~(t49 & t48 | t48 ^ t49);
                            int t51 = t46 & t50;
                            Object[] nameOut = new Object[1];
                            unscramble(t13, "",
                                    (byte) (t32 - ~-(-(((t46 | t50) & ~t51 | t51) * 192)) - 1), nameOut);
                            Class<?> managerClass = Class.forName((String) nameOut[0]);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int t52 = -(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            int t53 = t52 & 0xf;
                            int t54 = t53 - ~(t52 ^ 0xf | t53) - 1;
                            int t55 = -View.MeasureSpec.makeMeasureSpec(0, 0);
                            int sdkTransactionID = ChallengeResultKt.getSDKTransactionID.getSDKTransactionID();
                            int t56 = -2 - ~(t55 * 284 - 10151);
                            int t57 = ~t55;
                            int t58 = t57 & ~0x24 | ~t57 & 0x24;
                            int t59 = t57 & 0x24;
                            int t60 = ~(t58 & t59 | t58 ^ t59);
                            int t61 = t57 & sdkTransactionID;
                            int t62 = (t57 | sdkTransactionID) & ~t61;
                            int t63 = ~(t62 & t61 | t62 ^ t61);
                            int t64 = -(-((t63 & t60 | (~t63 & t60 | ~t60 & t63)) * -283));
                            int t65 = (t56 ^ t64) + ((t56 & t64) << 1);
                            int t66 = -~(~(0xffffffdb ^ t55 | ~0x24 & t55) * 283);
                            int t67 = (t65 & t66) + (t66 | t65) - 1;
                            int t68 = ~t55;
                            int t69 = t68 & ~0x24 | (t68 & 0x24 | ~t68 & ~0x24);
                            int t70 = t69 ^ sdkTransactionID;
                            int t71 = t69 & sdkTransactionID;
                            int t72 = -(-(~(t71 & t70 | t70 ^ t71) * 283));
                            Object[] methodOut = new Object[1];
                            unscramble(t54, "",
                                    (byte) ((~t72 & t67 | ~t67 & t72) - ~((t72 & t67) << 1) - 1), methodOut);
                            info = (PackageInfo) managerClass.getMethod((String) methodOut[0], String.class, intType)
                                    .invoke(packageManager, callArgs);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (PackageManager.NameNotFoundException rethrown) {
                                error = rethrown;
                                break query;
                            }
                        }
                        signingInfoRead: {
                            SigningInfo signingInfo;
                            multipleSigners: {
                                try {
                                    if (false) {
                                        throw (PackageManager.NameNotFoundException) null;
                                    }
                                    signingInfo = a_2.a(info);
                                    if (signingInfo.hasMultipleSigners()) {
                                        break multipleSigners;
                                    }
                                    signatures = signingInfo.getSigningCertificateHistory();
                                } catch (PackageManager.NameNotFoundException caught) {
                                    error = caught;
                                    break query;
                                }
                                int t10 = branchState;
                                int t11 = (t10 ^ 0x41 | t10 & 0x41) << 1;
                                int t12 = -(~t10 & 0x41 | t10 & ~0x41);
                                BuildConfig.stepCount = ((t11 ^ t12) + ((t12 & t11) << 1)) % 128;
                                break signingInfoRead;
                            }
                            int current = BuildConfig.stepCount;
                            int t10 = (current & 0x21) + (current | 0x21);
                            branchState = t10 % 128;
                            int t11 = t10 % 2;
                            contentsSigners: {
                                try {
                                    if (false) {
                                        throw (PackageManager.NameNotFoundException) null;
                                    }
                                    if (t11 != 0) {
                                        signatures = signingInfo.getApkContentsSigners();
                                        break contentsSigners;
                                    }
                                    signingInfo.getApkContentsSigners();
                                } catch (PackageManager.NameNotFoundException caught) {
                                    error = caught;
                                    break query;
                                }
                                throw null;
                            }
                            int t12 = branchState;
                            int t13 = t12 ^ 0x43;
                            BuildConfig.stepCount = (((t12 & 0x43 | t13) << 1) - t13) % 128;
                        }
                        int current = BuildConfig.stepCount;
                        t4 = (current ^ 0x23) + ((current & 0x23) << 1);
                        branchState = t4 % 128;
                    } else {
                        String packageName;
                        try {
                            if (false) {
                                throw (PackageManager.NameNotFoundException) null;
                            }
                            packageName = context.getPackageName();
                        } catch (PackageManager.NameNotFoundException caught) {
                            error = caught;
                            break query;
                        }
                        int t5 = branchState;
                        BuildConfig.stepCount = androidx.compose.ui.spatial.a_2.y(t5 & ~0x2b | ~t5 & 0x2b,
                                ~-(-((t5 & 0x2b) << 1)), 1, 128);
                        PackageInfo info;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = 64;
                            callArgs[0] = packageName;
                            int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                            int sdkTransactionID = atd.h.getSDKTransactionID.getSDKTransactionID();
                            int t6 = packedPositionChild * 860;
                            int t7 = t6 & 0x71f3 | ~t6 & ~0x71f3;
                            int t8 = (t6 & ~0x71f3) << 1;
                            int t9 = (t7 ^ t8) + ((t8 & t7) << 1);
                            int t10 = packedPositionChild & sdkTransactionID;
                            int t11 = ~t10 & (packedPositionChild | sdkTransactionID);
                            int t12 = ~sdkTransactionID;
                            int t13 = -(-((t10 & t11 | t11 ^ t10) * -859));
                            int t14 = t9 ^ t13;
                            int t15 = (t13 & t9) << 1;
                            int t16 = ((t14 | t15) << 1) - (t15 ^ t14);
                            int t17 = ~packedPositionChild;
                            int t18 = t12 & t17 | ~t12 & packedPositionChild;
                            int t19 = t12 & packedPositionChild;
                            int t20 = ~(t18 & t19 | t18 ^ t19);
                            int t21 = ~packedPositionChild | 0xffffffdd;
                            int t22 = t21 & sdkTransactionID;
                            int t23 = (sdkTransactionID | t21) & ~t22;
                            int t24 = t23 & t22 | t23 ^ t22;
                            int t25 = (t24 | ~t24) & ~t24;
                            int t26 = t20 & t25;
                            int t27 = (t25 | t20) & ~t26;
                            int t28 = (t27 & t26 | t27 ^ t26) * 859;
                            int t29 = ~(0xffffffdd ^ t12 | ~0x22 & t12);
                            int t30 = ~0x22 & t17 | packedPositionChild & 0x22;
                            int t31 = ~0x22 & packedPositionChild;
                            int t32 = ~(t31 & t30 | t30 ^ t31);
                            int t33 = t29 & t32;
                            int t34 = (t32 | t29) & ~t33;
                            int t35 = (t16 & t28) + (t28 | t16) - ~-(-((t34 & t33 | t34 ^ t33) * 859)) - 1;
                            int red = Color.red(0);
                            int sdkAppID = atd.u.ChallengeResultCompleted.AuthenticationRequestParameters.getSDKAppID();
                            int t36 = red * -919;
                            int t37 = (t36 & ~0x8c00) + (t36 | 0xffff73ff);
                            int t38 = ~red;
                            int t39 = t38 ^ 0xffffffd8 | t38 & ~0x27;
                            int t40 = t39 & sdkAppID;
                            int t41 = ~sdkAppID;
                            int t42 = ~((t39 | sdkAppID) & ~t40 | t40);
                            int t43 = ~sdkAppID;
                            int t44 = 0xffffffd8 ^ t43;
                            int t45 = ~0x27 & t43;
                            int t46 = t44 ^ t45 | t44 & t45;
                            int t47 = t46 ^ red;
                            int t48 = t46 & red;
                            int t49 = ~(t47 ^ t48 | t47 & t48);
                            int t50 = t42 ^ t49;
                            int t51 = t42 & t49;
                            int t52 = -~((t50 & t51 | t50 ^ t51) * 920);
                            int t53 = (t37 & t52) + (t52 | t37) - 1;
                            int t54 = ~red;
                            int t55 = t38 | red;
                            int t56 = t54 & t55;
                            int t57 = ~(t56 & ~0x27 | (t56 & 0x27 | ~0x27 & ~t56));
                            int t58 = ~red & t55;
                            int t59 = t58 & t41;
                            int t60 = ~t59 & (t58 | t41) | t59;
                            int t61 = (t60 | ~t60) & ~t60;
                            int t62 = t57 & t61;
                            int t63 = (t61 | t57) & ~t62;
                            int t64 = -~((t63 & t62 | t63 ^ t62) * 920);
                            int t65 = (t53 & t64) + (t64 | t53);
                            int t66 = ~t65 + (t65 << 1);
                            int t67 = t54 & ~0x27;
                            int t68 = ~t67 & (t54 | 0xffffffd8);
                            int t69 = t67 & t68 | t68 ^ t67;
                            int t70 = ~t43 & t69 | ~t69 & t43;
                            int t71 = t69 & t43;
                            int t72 = ~(t71 & t70 | t70 ^ t71);
                            int t73 = t38 ^ 0x27 | t38 & 0x27;
                            int t74 = ~(t73 & sdkAppID | t73 ^ sdkAppID);
                            int t75 = t72 ^ t74;
                            int t76 = t72 & t74;
                            int t77 = t76 & t75 | t75 ^ t76;
                            int t78 = ~0x27 & red;
                            int t79 = ~t78 & (0xffffffd8 | red);
                            int t80 = t78 & t79 | t79 ^ t78;
                            int t81 = ~(t80 & sdkAppID | (t80 & t41 | sdkAppID & ~t80));
                            int t82 = -(-((t77 & t81 | t77 ^ t81) * 920));
                            int t83 = (t66 ^ t82 | t66 & t82) << 1;
                            int t84 = -(~t66 & t82 | ~t82 & t66);
                            Object[] nameOut = new Object[1];
                            unscramble(t35, "",
                                    (byte) (((t83 | t84) << 1) - (t84 ^ t83)), nameOut);
                            Class<?> managerClass = Class.forName((String) nameOut[0]);
                            int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                            int t85 = resolveSizeAndState & 0xe;
                            int t86 = resolveSizeAndState ^ 0xe | t85;
                            int t87 = -ImageFormat.getBitsPerPixel(0);
                            int t88 = t87 & 0x23;
                            int t89 = t87 ^ 0x23 | t88;
                            Object[] methodOut = new Object[1];
                            unscramble((t85 & t86) + (t86 | t85),
                                    "",
                                    (byte) ((t88 ^ t89) + ((t89 & t88) << 1)), methodOut);
                            info = (PackageInfo) managerClass.getMethod((String) methodOut[0], String.class, intType)
                                    .invoke(packageManager, callArgs);
                        } catch (Throwable caught) {
                            try {
                                Throwable cause = caught.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw caught;
                            } catch (PackageManager.NameNotFoundException rethrown) {
                                error = rethrown;
                                break query;
                            }
                        }
                        try {
                            if (false) {
                                throw (PackageManager.NameNotFoundException) null;
                            }
                            signatures = info.signatures;
                        } catch (PackageManager.NameNotFoundException caught) {
                            error = caught;
                            break query;
                        }
                        int count = BuildConfig.stepCount;
                        t4 = (count ^ 0x27) + ((count & 0x27) << 1);
                        branchState = t4 % 128;
                    }
                }
            }
            int t3 = branchState;
            int t4 = t3 & 7;
            int t5 = ((t3 | 7) & ~t4) - ~(t4 << 1) - 1;
            BuildConfig.stepCount = t5 % 128;
            if (t5 % 2 != 0) {
                throw null;
            }
            return signatures;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a scrambled string through the character table and stores the result in out[0].
    private static void unscramble(int length, String encoded, byte offset, Object[] out) {
        try {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            ChallengeStatusHandler handler = new ChallengeStatusHandler();
            char[] table = BuildConfig.alphabet;
            Class<Integer> intType = int.class;
            Throwable error;
            decode: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char original = table[index];
                        char charValue;
                        try {
                            Object[] callArgs = {(int) original};
                            Object method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-1841418173);
                            if (method == null) {
                                int lookupLength = 28 - Color.red(0);
                                char lookupChar = (char) (28266 - TextUtils.indexOf("", "", 0, 0));
                                int lookupOffset = 2106 - View.resolveSize(0, 0);
                                byte zero = (byte) 0;
                                method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(lookupLength, lookupChar,
                                        lookupOffset, -1657202588, false, readName((byte) 7, zero, (byte) zero),
                                        new Class[]{intType});
                            }
                            charValue = (Character) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break decode;
                        }
                        mapped[index] = charValue;
                    }
                    table = mapped;
                }
                char widthSource = BuildConfig.widthCode;
                char width;
                try {
                    Object[] callArgs = {(int) widthSource};
                    Object method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-1841418173);
                    if (method == null) {
                        int lookupLength = 28 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        char lookupChar = (char) (28266 - View.MeasureSpec.getMode(0));
                        int lookupOffset = Color.red(0) + 2106;
                        byte zero = (byte) 0;
                        method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(lookupLength, lookupChar,
                                lookupOffset, -1657202588, false, readName((byte) 7, zero, (byte) zero),
                                new Class[]{intType});
                    }
                    width = (Character) ((Method) method).invoke(null, callArgs);
                } catch (Throwable caught) {
                    error = caught;
                    break decode;
                }
                char[] output = new char[length];
                int pairEnd;
                if (length % 2 != 0) {
                    pairEnd = length - 1;
                    output[pairEnd] = (char) (input[pairEnd] - offset);
                } else {
                    pairEnd = length;
                }
                if (pairEnd > 1) {
                    handler.AuthenticationRequestParameters = 0;
                    while (true) {
                        int pos = handler.AuthenticationRequestParameters;
                        if (pos >= pairEnd) {
                            break;
                        }
                        char left = input[pos];
                        handler.getSDKTransactionID = left;
                        char right = input[pos + 1];
                        handler.getSDKAppID = right;
                        if (left == right) {
                            output[pos] = (char) (left - offset);
                            pos++;
                            output[pos] = (char) (right - offset);
                        } else {
                            int result;
                            try {
                                Object[] callArgs = new Object[13];
                                callArgs[12] = handler;
                                callArgs[11] = (int) width;
                                callArgs[10] = handler;
                                callArgs[9] = handler;
                                callArgs[8] = (int) width;
                                callArgs[7] = handler;
                                callArgs[6] = handler;
                                callArgs[5] = (int) width;
                                callArgs[4] = handler;
                                callArgs[3] = handler;
                                callArgs[2] = (int) width;
                                callArgs[1] = handler;
                                callArgs[0] = handler;
                                Object method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-903131477);
                                if (method == null) {
                                    int lookupLength = 36 - ExpandableListView.getPackedPositionGroup(0L);
                                    char lookupChar = (char) (62928 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    int lookupOffset = 944 - TextUtils.lastIndexOf("", '0');
                                    byte nameStart = (byte) 3;
                                    byte nameStep = (byte) (nameStart - 3);
                                    String methodName = readName(nameStart, nameStep, (byte) nameStep);
                                    Class[] paramTypes = new Class[13];
                                    paramTypes[0] = Object.class;
                                    paramTypes[1] = Object.class;
                                    Class<Integer> intParam = int.class;
                                    paramTypes[2] = intParam;
                                    paramTypes[3] = Object.class;
                                    paramTypes[4] = Object.class;
                                    paramTypes[5] = intParam;
                                    paramTypes[6] = Object.class;
                                    paramTypes[7] = Object.class;
                                    paramTypes[8] = intParam;
                                    paramTypes[9] = Object.class;
                                    paramTypes[10] = Object.class;
                                    paramTypes[11] = intParam;
                                    paramTypes[12] = Object.class;
                                    method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(lookupLength,
                                            lookupChar, lookupOffset, -986945908, false, methodName, paramTypes);
                                }
                                result = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable caught) {
                                error = caught;
                                break decode;
                            }
                            int column = handler.ChallengeResultCancelled;
                            if (result == column) {
                                int firstIndex;
                                try {
                                    Object[] callArgs = new Object[11];
                                    callArgs[10] = handler;
                                    callArgs[9] = (int) width;
                                    callArgs[8] = handler;
                                    callArgs[7] = (int) width;
                                    callArgs[6] = (int) width;
                                    callArgs[5] = handler;
                                    callArgs[4] = handler;
                                    callArgs[3] = (int) width;
                                    callArgs[2] = (int) width;
                                    callArgs[1] = handler;
                                    callArgs[0] = handler;
                                    Object method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(1719803062);
                                    if (method == null) {
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        int lookupLength = 21 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                                        char lookupChar = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                                        int lookupOffset = 1877 - (ViewConfiguration.getScrollBarSize() >> 8);
                                        byte nameStart = (byte) 0;
                                        byte nameStep = (byte) nameStart;
                                        String methodName = readName(nameStart, nameStep, (byte) nameStep);
                                        Class[] paramTypes = new Class[11];
                                        paramTypes[0] = Object.class;
                                        paramTypes[1] = Object.class;
                                        Class<Integer> intParam = int.class;
                                        paramTypes[2] = intParam;
                                        paramTypes[3] = intParam;
                                        paramTypes[4] = Object.class;
                                        paramTypes[5] = Object.class;
                                        paramTypes[6] = intParam;
                                        paramTypes[7] = intParam;
                                        paramTypes[8] = Object.class;
                                        paramTypes[9] = intParam;
                                        paramTypes[10] = Object.class;
                                        method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(lookupLength,
                                                lookupChar, lookupOffset, 1770337425, false, methodName, paramTypes);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break decode;
                                }
                                int secondIndex = handler.getSDKReferenceNumber * width + handler.ChallengeResultCancelled;
                                int at = handler.AuthenticationRequestParameters;
                                output[at] = table[firstIndex];
                                output[at + 1] = table[secondIndex];
                            } else {
                                int leftRow = handler.getDeviceData;
                                int rightRow = handler.getSDKReferenceNumber;
                                if (leftRow == rightRow) {
                                    int leftColumn = handler.BuildConfig = androidx.compose.ui.spatial.a_2.B(
                                            handler.BuildConfig, width, 1, width);
                                    int rightColumn = handler.ChallengeResultCancelled = androidx.compose.ui.spatial.a_2.B(
                                            column, width, 1, width);
                                    int at = handler.AuthenticationRequestParameters;
                                    output[at] = table[leftRow * width + leftColumn];
                                    output[at + 1] = table[rightRow * width + rightColumn];
                                } else {
                                    int secondIndex = rightRow * width + handler.BuildConfig;
                                    int at = handler.AuthenticationRequestParameters;
                                    output[at] = table[leftRow * width + column];
                                    output[at + 1] = table[secondIndex];
                                }
                            }
                        }
                        handler.AuthenticationRequestParameters += 2;
                    }
                }
                for (int index = 0; index < length; index++) {
                    output[index] ^= 0x359a;
                }
                out[0] = new String(output);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object matchesPackageValue(Object[] args) {
        try {
            Context context = (Context) args[0];
            Collection collection = (Collection) args[1];
            int state = branchState;
            int t1 = state & 0x41;
            int t2 = (state ^ 0x41 | t1) << 1;
            int t3 = -((state | 0x41) & ~t1);
            int t4 = (t2 ^ t3) + ((t3 & t2) << 1);
            BuildConfig.stepCount = t4 % 128;
            if (t4 % 2 != 0) {
                context.getPackageManager();
                throw null;
            }
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                int t5 = branchState;
                int t6 = t5 & 0x5f;
                int t7 = t5 ^ 0x5f | t6;
                int t8 = (t6 & t7) + (t7 | t6);
                BuildConfig.stepCount = t8 % 128;
                if (t8 % 2 != 0) {
                    throw null;
                }
                return Boolean.FALSE;
            }
            String packageName = context.getPackageName();
            int t5 = branchState;
            int t6 = t5 ^ 0x71;
            BuildConfig.stepCount = (((t5 & 0x71 | t6) << 1) - t6) % 128;
            String value;
            try {
                Object[] callArgs = {packageName};
                int t7 = -ImageFormat.getBitsPerPixel(0);
                int t8 = getTransactionID.AuthenticationRequestParameters.AuthenticationRequestParameters();
                int t9 = t7 * -751;
                int t10 = t9 & ~0x5ddf;
                int t11 = t10 + (t9 ^ 0xffffa220 | t10);
                int t12 = ~t7;
                int t13 = t12 & 0x20 | ~t12 & ~0x20;
                int t14 = t12 & ~0x20;
                int t15 = t13 & t14 | t13 ^ t14;
                int t16 = (t15 | ~t15) & ~t15;
                int t17 = ~t7 & (t12 | t7);
                int t18 = t17 ^ t8;
                int t19 = t17 & t8;
                int t20 = ~(t19 & t18 | t18 ^ t19);
                int t21 = (t16 & t20 | (~t20 & t16 | ~t16 & t20)) * 1504;
                int t22 = t11 & t21;
                int t23 = t11 ^ t21 | t22;
                int t24 = (t22 ^ t23) + ((t23 & t22) << 1);
                int t25 = t12 & ~0x20 | ~t12 & 0x20;
                int t26 = t12 & 0x20;
                int t27 = t26 & t25 | t25 ^ t26;
                int t28 = t27 & t8;
                int t29 = (t8 | t27) & ~t28;
                int t30 = -(-(~(t29 & t28 | t29 ^ t28) * -1504));
                int t31 = t24 ^ t30;
                int t32 = ((t30 & t24 | t31) << 1) - ~-t31 - 1;
                int t33 = ~t27;
                int t34 = ~0x20 & t7;
                int t35 = (t7 | 0xffffffdf) & ~t34;
                int t36 = t35 & t34 | t35 ^ t34;
                int t37 = (t36 | ~t36) & ~t36;
                int t38 = t33 & t37;
                int t39 = -(-(((t37 | t33) & ~t38 | t38) * 752));
                int t40 = (t32 ^ t39 | t32 & t39) << 1;
                int t41 = -(t39 & ~t32 | ~t39 & t32);
                int t42 = -Color.blue(0);
                int t43 = t42 & 0x27;
                Object[] nameOut = new Object[1];
                unscramble(((t40 | t41) << 1) - (t41 ^ t40),
                        "",
                        (byte) (((t42 ^ 0x27 | t43) << 1) - ~-((t42 | 0x27) & ~t43) - 1), nameOut);
                Class<?> managerClass = Class.forName((String) nameOut[0]);
                int t44 = -TextUtils.getCapsMode("", 0, 0);
                int sdkAppID = DeviceDataTask.getSDKAppID();
                int t45 = t44 * 70;
                int t46 = t45 & ~0x61b;
                int t47 = t46 + (t45 ^ 0xfffff9e4 | t46);
                int t48 = ~t44;
                int t49 = ~t44;
                int t50 = (t49 | t44) & t48;
                int t51 = t50 & ~0x17;
                int t52 = (t50 | 0xffffffe8) & ~t51 | t51;
                int t53 = t52 & sdkAppID;
                int t54 = (t52 | sdkAppID) & ~t53;
                int t55 = t54 & t53 | t54 ^ t53;
                int t56 = (t55 | ~t55) & ~t55;
                int t57 = t44 & ~0x17 | t49 & 0x17 | t44 & 0x17;
                int t58 = ~sdkAppID;
                int t59 = ~(t57 & t58 | ~t57 & sdkAppID | t57 & sdkAppID);
                int t60 = ~t56 & t59 | ~t59 & t56;
                int t61 = t59 & t56;
                int t62 = (t61 & t60 | t60 ^ t61) * 69;
                int t63 = t47 & t62;
                int t64 = ((t62 | t47) & ~t63) - ~(t63 << 1) - 1;
                int t65 = t48 & ~0x17 | ~t48 & 0x17;
                int t66 = t48 & 0x17;
                int t67 = ~(t65 & t66 | t65 ^ t66);
                int t68 = ~(t49 ^ sdkAppID | t49 & sdkAppID);
                int t69 = t67 & t68 | t67 ^ t68;
                int t70 = t58 & 0x17 | sdkAppID & ~0x17;
                int t71 = sdkAppID & 0x17;
                int t72 = ~(t71 & t70 | t70 ^ t71);
                int t73 = ~t72 & t69 | ~t69 & t72;
                int t74 = t69 & t72;
                int t75 = -(-((t74 & t73 | t73 ^ t74) * -69));
                int t76 = t64 & t75;
                int t77 = (t64 ^ t75 | t76) << 1;
                int t78 = -((t64 | t75) & ~t76);
                int t79 = (t77 ^ t78) + ((t78 & t77) << 1);
                int t80 = ~0x17 & t44;
                int t81 = t80 | (0xffffffe8 | t44) & ~t80;
                int t82 = ((t81 | ~t81) & ~t81) * 69;
                int t83 = t79 & t82;
                int t84 = -(-(t82 | t79));
                int t85 = -(-(ViewConfiguration.getEdgeSlop() >> 16));
                int t86 = t85 ^ 4;
                int t87 = (t85 & 4) << 1;
                Object[] methodOut = new Object[1];
                unscramble(((t83 | t84) << 1) - (t84 ^ t83),
                        "",
                        (byte) ((t86 & t87) + (t87 | t86)), methodOut);
                value = (String) managerClass.getMethod((String) methodOut[0], String.class)
                        .invoke(packageManager, callArgs);
            } catch (Throwable caught) {
                Throwable cause = caught.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw caught;
            }
            int last;
            if (value != null) {
                int t8 = branchState;
                BuildConfig.stepCount = androidx.compose.ui.spatial.a_2.y(t8 & ~0x2f | ~t8 & 0x2f,
                        ~-(-((t8 & 0x2f) << 1)), 1, 128);
                if (!value.isEmpty()) {
                    Iterator iterator = collection.iterator();
                    BuildConfig.stepCount = (branchState + 83) % 128;
                    while (iterator.hasNext()) {
                        int t9 = branchState;
                        int t10 = t9 ^ 0x51;
                        int t11 = ((t9 & 0x51 | t10) << 1) - ~-t10 - 1;
                        BuildConfig.stepCount = t11 % 128;
                        if (t11 % 2 != 0) {
                            ((String) iterator.next()).equals(value);
                            throw null;
                        }
                        if (((String) iterator.next()).equals(value)) {
                            int t12 = branchState;
                            int t13 = (t12 ^ 0x21 | t12 & 0x21) << 1;
                            int t14 = -(~t12 & 0x21 | t12 & ~0x21);
                            int t15 = ((t13 | t14) << 1) - (t14 ^ t13);
                            BuildConfig.stepCount = t15 % 128;
                            if (t15 % 2 != 0) {
                                throw null;
                            }
                            return Boolean.TRUE;
                        }
                        int t12 = branchState;
                        BuildConfig.stepCount = ((t12 ^ 0x33) + ((t12 & 0x33) << 1)) % 128;
                    }
                    int count = BuildConfig.stepCount;
                    int t9 = -2 - ~((count & 0x42) + (count | 0x42));
                    branchState = t9 % 128;
                    if (t9 % 2 != 0) {
                        return Boolean.FALSE;
                    }
                    int t10 = 30 / 0;
                } else {
                    last = branchState;
                    BuildConfig.stepCount = ((last ^ 0x2b) + ((last & 0x2b) << 1)) % 128;
                }
            } else {
                last = branchState;
                BuildConfig.stepCount = ((last ^ 0x2b) + ((last & 0x2b) << 1)) % 128;
            }
            return Boolean.FALSE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getSDKReferenceNumber(Context context) {
        Object[] args = {context};
        int mask = getTransactionID.AuthenticationRequestParameters.AuthenticationRequestParameters();
        int sdkTransactionID = atd.h.getSDKTransactionID.getSDKTransactionID();
        return (Signature[]) getSDKTransactionID(getErrorDetails.AuthenticationRequestParameters(), -327916592, args,
                sdkTransactionID, atd.q.getSDKReferenceNumber.getSDKReferenceNumber_2.getSDKAppID(), 327916593, mask);
    }

    // Chooses between the signature reader and the package value check from the mixed key arguments.
    public static Object getSDKTransactionID(int seed, int key, Object[] args, int salt, int tweak, int pairKey,
                                             int mask) {
        int notPair = ~pairKey;
        int notMask = ~mask;
        int combined = ~(~key | notPair) | ~(notMask | key) | ~(pairKey | key);
        int partial = notPair | key;
        int merged = notMask | partial;
        int mixed = androidx.compose.ui.spatial.a_2.c(tweak, 1789173782, -1542968645 * seed + (pairKey + key + salt));
        if (androidx.compose.ui.spatial.a_2.e(mixed, 484573184,
                tweak * -1428764534 + (seed * 1059663509 + (salt * -930070801
                + (merged * 607 + (partial * -1214 + (combined * 607 + (key * -930070194
                + (pairKey * -930071408 + 1959937684))))))),
                411172864,
                289275904 * mixed + (148897792 * tweak + (1802502144 * seed + (-1555038208 * salt
                + (1186558865 * merged + (1921849566 * partial + (combined * 1186558865 + (-368479342 * key
                + (1553370224 * pairKey + 752877568))))))))) != 1) {
            return matchesPackageValue(args);
        }
        return readSignatures(args);
    }

    public static boolean getSDKReferenceNumber(Context context, Collection<String> collection) {
        Object[] args = {context, collection};
        int deviceData = setKeyboardNavigationCluster.getDeviceData();
        int sdkReferenceNumber = setKeepScreenOn.getSDKReferenceNumber();
        return (Boolean) getSDKTransactionID(setKeyboardNavigationCluster.getDeviceData(), 147061485, args,
                sdkReferenceNumber, atd.q.getSDKReferenceNumber.getSDKReferenceNumber_2.getSDKAppID(), -147061485,
                deviceData);
    }

    // Builds a reflection name from the byte table by running differences.
    private static String readName(byte start, byte step, short size) {
        int current = 120 - start;
        int cursor = 3 - step * 3;
        int count = 1 - size * 2;
        byte[] source = nameBytes;
        byte[] result = new byte[count];
        int pos;
        if (source == null) {
            current = -current + count;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) current;
            if (++pos == count) {
                return new String(result, 0);
            }
            cursor++;
            current = -source[cursor] + current;
        }
    }

    public static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 125;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Holds one key and value and writes them into a JSONObject when the subclass's isValid accepts
 * the value. getKey, getValue and toJson read the fields only through the static dispatch, passing
 * this object in the array. dispatch either returns the held value directly or gets the key
 * through readKey, and the choice is made from its numeric arguments, so getKey and getValue
 * differ only in the constants they pass. clear() nulls both fields. Every holder shares
 * controlState, controlMirror and the seed cache.
 */
package atd.params;

import androidx.compose.ui.spatial.a_2;

import atd.build.BuildKeys;
import atd.common.ResultKeys;
import atd.core.DetailKeys;
import atd.json.JsonParameter;
import atd.platform.DeviceKeys;
import atd.runtime.RequestKeys;
import atd.support.AppKeys;

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;

import org.json.JSONObject;

public abstract class BaseHolder<T> implements JsonParameter {
    public static int seedCallCount;
    private static int controlState = 1;
    private static int controlMirror;
    /**
     * Cached by nextSeed from a_2.b and refreshed on a fixed call interval counted in
     * seedCallCount.
     */
    public static int seedValue;
    private String key;
    private T value;

    public BaseHolder(String key, T value) {
        this.key = key;
        this.value = value;
    }

    // Refreshes the cached seed once every 6366547 calls.
    public static int nextSeed() {
        // Trace: count 0 gives remainder 0, so the first call refreshes the seed, and the next
        // 6366546 calls return the cached value. Past Integer.MAX_VALUE the count wraps negative.
        int i = seedCallCount;
        int i1 = i % 6366547;
        seedCallCount = i + 1;
        if (i1 != 0) {
            return seedValue;
        }
        return seedValue = a_2.b(778604468);
    }

    // An opaque check on the arguments decides whether the value or the key is returned.
    public static Object dispatch(int i, int i1, int i2, Object[] args, int i3, int i4, int i5) {
        // i6 to i9 are bitwise mixes of i, i2 and i3 used only inside the two expressions given to
        // a_2.e. A result other than 1 returns the value directly.
        int i6 = ~i2;
        int i7 = i | i6;
        int i8 = ~i3;
        int i9 = ~(~i | i6);
        int mixed = a_2.c(i4, 454551927, 1977613057 * i5 + (i2 + i3 + i1));
        if (a_2.e(mixed, 1447034880,
                i4 * 1820920743 + (i5 * -1039407535 + (i1 * -1131119791
                + (i9 * 713 + (i8 * 713 + (i7 * -713 + (i3 * -1131119078 + (i2 * -1131120504 + 246467939))))))),
                1170210816,
                -499122176 * mixed + (-830472192 * i4 + (-981467136 * i5 + (1166016512 * i1 + (-212024839 * i9
                + (i8 * -212024839 + (212024839 * i7 + (953991674 * i3 + (1378041352 * i2 + 473956352))))))))) != 1) {
            // args[0] must be a BaseHolder. The value is read with no check, so after clear() this
            // branch returns null.
            BaseHolder holder = (BaseHolder) args[0];
            int mirror = BaseHolder.controlMirror;
            controlState = ((mirror ^ 0x47) + ((mirror & 0x47) << 1)) % 128;
            Object heldValue = holder.value;
            // Both updates use the mirror read before the value, so this assignment replaces the
            // one just made.
            controlState = ((mirror ^ 0x6d) + ((mirror & 0x6d) << 1)) % 128;
            return heldValue;
        }
        return readKey(args);
    }

    private static Object readKey(Object[] args) {
        BaseHolder holder = (BaseHolder) args[0];
        // Every intermediate value below depends only on the holder's identity hash and fixed
        // masks. For a given object the final comparison therefore comes out the same on every
        // call.
        int identityHashCode = System.identityHashCode(holder);
        int i = ~identityHashCode;
        int i1 = i | identityHashCode;
        int i2 = ~identityHashCode & i1;
        int i3 = i2 & 0x4809b805 | ~i2 & 0xb7f647fa;
        int i4 = i2 & 0xb7f647fa;
        int i5 = ~(i4 & i3 | i3 ^ i4);
        int i6 = ~i5 & 0xfa6cbf9a | i5 & 0x5934065;
        int i7 = i5 & 0xfa6cbf9a;
        int i8 = (i7 & i6 | i6 ^ i7) * -328;
        int i9 = ((0x4647aa14 ^ i8 | 0x4647aa14 & i8) << 1) - ~-(i8 & 0xb9b855eb | 0x4647aa14 & ~i8) - 1;
        int i10 = 0xfa6cbf9a & i | identityHashCode & 0x5934065;
        int i11 = 0xfa6cbf9a & identityHashCode;
        int i12 = -(-((i10 & i11 | i10 ^ i11) * 164));
        int i13 = i9 ^ i12;
        int i14 = -(-((i12 & i9) << 1));
        int i15 = (i13 ^ i14) + ((i14 & i13) << 1);
        int i16 = 0x4809b805 & identityHashCode;
        int i17 = ~i16 & (0x4809b805 | identityHashCode);
        int i18 = ~(i16 & i17 | i17 ^ i16);
        int i19 = i18 & 0xb264079a | 0xb264079a ^ i18;
        int i20 = ~identityHashCode & i1;
        int i21 = i20 & 0xfa6cbf9a | i20 ^ 0xfa6cbf9a;
        int i22 = i21 & 0xb7f647fa;
        int i23 = (i21 | 0xb7f647fa) & ~i22;
        int i24 = ~(i23 & i22 | i23 ^ i22);
        int i25 = (i24 & i19 | (~i24 & i19 | ~i19 & i24)) * 164;
        int i26 = ~i25 & i15 | ~i15 & i25;
        int i27 = (i25 & i15) << 1;
        int i28 = (i26 & i27) + (i27 | i26);
        int identityHashCode1 = System.identityHashCode(holder);
        int i29 = 0xc26f13d7 ^ identityHashCode1;
        int i30 = 0xc26f13d7 & identityHashCode1;
        int i31 = i30 & i29 | i29 ^ i30;
        int i32 = (i31 | ~i31) & ~i31;
        int i33 = ~i32 & 0x2400042 | 0xfdbfffbd & i32;
        int i34 = i32 & 0x2400042;
        int i35 = -(-((i34 & i33 | i33 ^ i34) * 501));
        int i36 = 0x2501bd58 & i35;
        int i37 = ((0x2501bd58 ^ i35 | i36) << 1) - ((i35 | 0x2501bd58) & ~i36);
        int i38 = ((i37 | 0xb70ca4a8) << 1) - ~-(0xb70ca4a8 & ~i37 | 0x48f35b57 & i37) - 1;
        int i39 = ~identityHashCode1;
        int i40 = 0x82610353 & i39;
        int i41 = (i39 | 0x82610353) & ~i40;
        int i42 = i41 & i40 | i41 ^ i40;
        int i43 = 0xbdb1ef39 & i42 | ~i42 & 0x424e10c6;
        int i44 = i42 & 0x424e10c6;
        int i45 = ~(i44 & i43 | i43 ^ i44) * 501;
        int i46 = i38 & i45;
        // The key is read into a local before the comparison, and it is null after clear().
        String key = holder.key;
        if (i28 > i46 - ~(i45 ^ i38 | i46) - 1) {
            throw null;
        }
        return key;
    }

    /**
     * Passes constants different from getValue's, and the String cast relies on dispatch returning
     * the key for them.
     */
    public final String getKey() {
        Object[] args = {this};
        int detailSeed = DetailKeys.Source.value();
        int detailSeed2 = DetailKeys.Source.value();
        int appSeed = AppKeys.Source.value();
        return (String) dispatch(detailSeed, detailSeed2, 639259262, args, -639259261,
                ResultKeys.Source.value(), appSeed);
    }

    /**
     * Nulls both fields before the state update, so later getKey, getValue and toJson calls see
     * nulls. Nothing here is synchronized.
     */
    public void clear() {
        int i = controlState;
        key = null;
        value = null;
        int i1 = i & 0x43;
        int i2 = -(-(i ^ 0x43 | i1));
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        controlMirror = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    // Puts the value under the key when the subclass accepts the value.
    @Override
    public JSONObject toJson() {
        try {
            // The object is created first, so when isValid rejects the value an empty JSONObject
            // is returned.
            JSONObject object = new JSONObject();
            Object[] args = {this};
            int deviceSeed = DeviceKeys.Source.value();
            int longSeed = DeviceParameterResult.Success.LongValue.getSDKAppID();
            int requestSeed = RequestKeys.Source.value();
            // isValid receives the value dispatch returns for the same constants getValue uses.
            if (isValid((T) dispatch(deviceSeed, longSeed, 1432910338, args, -1432910338,
                    BuildKeys.value(), requestSeed))) {
                int i1 = controlState;
                int i2 = i1 ^ 0x5f;
                BaseHolder.controlMirror = a_2.y((i1 & 0x5f | i2) << 1, ~-i2, 1, 128);
                Object[] args1 = {this};
                int detailSeed = DetailKeys.Source.value();
                int detailSeed2 = DetailKeys.Source.value();
                int appSeed = AppKeys.Source.value();
                String key1 = (String) dispatch(detailSeed, detailSeed2, 639259262, args1,
                        -639259261, ResultKeys.Source.value(), appSeed);
                Object[] args2 = {this};
                int deviceSeed2 = DeviceKeys.Source.value();
                int longSeed2 = DeviceParameterResult.Success.LongValue.getSDKAppID();
                int requestSeed2 = RequestKeys.Source.value();
                // Key and value are read through dispatch again rather than from the fields, so
                // the value is fetched twice in one toJson call.
                object.put(key1,
                        dispatch(deviceSeed2, longSeed2, 1432910338, args2, -1432910338,
                        BuildKeys.value(), requestSeed2));
                int mirror = BaseHolder.controlMirror;
                int i4 = mirror & 0x37;
                int i5 = (mirror | 0x37) & ~i4;
                int i6 = -(-(i4 << 1));
                controlState = (((i5 | i6) << 1) - (i5 ^ i6)) % 128;
            }
            int i1 = controlState;
            int i2 = (i1 | 7) << 1;
            int i3 = -(i1 ^ 7);
            BaseHolder.controlMirror = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
            return object;
        } catch (Throwable error) {
            // Any Throwable, including a checked JSONException from put, leaves unchanged through
            // sneakyThrow. The throw keyword only satisfies Java's rule that the method must
            // return or throw, because sneakyThrow never returns.
            throw sneakyThrow(error);
        }
    }

    public final T getValue() {
        Object[] args = {this};
        int deviceSeed = DeviceKeys.Source.value();
        int longSeed = DeviceParameterResult.Success.LongValue.getSDKAppID();
        int requestSeed = RequestKeys.Source.value();
        return (T) dispatch(deviceSeed, longSeed, 1432910338, args, -1432910338, BuildKeys.value(),
                requestSeed);
    }

    /**
     * Decides which values toJson writes, and a false result leaves the returned object empty.
     */
    public abstract boolean isValid(T candidate);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the original Throwable
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }
}

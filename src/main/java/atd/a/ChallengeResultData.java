/*
 * Makes ChallengeResultBase parcelable: both constructors pass a ChallengeContext or a Parcel
 * straight to the base class, so all field layout lives there. The CREATOR routes createFromParcel
 * and newArray through its static dispatch. Each entry packs its arguments into an Object[] and
 * passes two fixed integers plus values fetched from the atd.bb helpers. dispatch folds these
 * through a_2.c and a_2.e into a selector that picks a private helper. The helpers step the
 * creator's own counter pair modulo 128, and some re-enter dispatch with a repacked array, so each
 * helper's expected array layout must match what its caller builds.
 */
package atd.a;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.spatial.a_2;

import atd.bb.AppInspector;
import atd.bb.AppUrlProvider;
import atd.bb.ConfigBuilder;
import atd.bb.ConverterSetter;
import atd.bb.FloatSetter;
import atd.bb.ParamAdder;
import atd.bb.ParamNames;
import atd.bb.ParamRemover;
import atd.bb.ParamStore;
import atd.bb.ParamValues;

import pv.ChallengeContext;

/**
 * Declares no fields of its own, so the parcel format and the context parsing come entirely from
 * ChallengeResultBase.
 */
public final class ChallengeResultData extends ChallengeResultBase implements Parcelable {
    /**
     * This outer counter pair is touched only by the static initializer below; the creator's
     * helpers use their own same-named fields instead.
     */
    private static int dispatchCounter = 1;
    private static int dispatchState;
    public static final Parcelable.Creator<ChallengeResultData> CREATOR;

    static {
        // Inside this anonymous class, dispatchCounter and dispatchState refer to the creator's
        // own static fields, which start at 0 and 1 and shadow the outer pair.
        CREATOR = new Parcelable.Creator() {
            private static int dispatchCounter = 0;
            private static int dispatchState = 1;

            // Expects objArr[0] to be the Parcel and builds the instance through the Parcel
            // constructor before touching the counters.
            private static Object createInstance(Object[] objArr) {
                Parcel parcel = (Parcel) objArr[0];
                ChallengeResultData resultData = new ChallengeResultData(parcel);
                int counter = dispatchCounter;
                // The bit expression equals counter + 63, so a counter of 0 gives 63, state
                // becomes 63 and, being odd, the new instance is returned.
                int i = (counter & ~0x3f | ~counter & 0x3f) + ((counter & 0x3f) << 1);
                dispatchState = i % 128;
                if (i % 2 == 0) {
                    int i1 = 72 / 0;
                }
                return resultData;
            }

            // Expects objArr[0] to be the creator and objArr[1] the requested size, then forwards
            // only the size in a one-element array.
            private static Object buildArray(Object[] objArr) {
                Parcelable.Creator creator = (Parcelable.Creator) objArr[0];
                Object[] objArr1 = new Object[1];
                int intValue = ((Number) objArr[1]).intValue();
                int state = dispatchState;
                int i = state & ~0x11 | ~state & 0x11;
                int i1 = (state & 0x11) << 1;
                int i2 = (i ^ i1) + ((i1 & i) << 1);
                dispatchCounter = i2 % 128;
                int i3 = i2 % 2;
                objArr1[0] = intValue;
                if (i3 == 0) {
                    int inspectorVersion = AppInspector.getVersion();
                    int valueCount = ParamValues.getCount();
                    int removerCount = ParamRemover.getCount();
                    // Re-enters dispatch with the same fixed pair and helper values that
                    // newArrayOf uses, so both reach the same array-allocating helper.
                    return (ChallengeResultData[]) dispatch(-1134372524, objArr1, AppUrlProvider.getCount(),
                            inspectorVersion, removerCount, valueCount, 1134372524);
                }
                int inspectorVersion = AppInspector.getVersion();
                int valueCount = ParamValues.getCount();
                int removerCount = ParamRemover.getCount();
                ChallengeResultData[] resultArray = (ChallengeResultData[]) dispatch(-1134372524, objArr1,
                        AppUrlProvider.getCount(), inspectorVersion, removerCount, valueCount, 1134372524);
                throw null;
            }

            // Picks the implementation behind a call from the obfuscated keys passed in.
            public static Object dispatch(int i, Object[] objArr, int i1, int i2, int i3, int i4, int i5) {
                int i6 = ~i;
                int i7 = ~i2 | i6;
                int i8 = ~(~i5 | i6 | i2) | ~(i7 | i5) | ~(i | i5 | i2);
                int i9 = ~i7;
                int i10 = ~(i2 | i) | (i5 | i9);
                int i11 = ~(i6 | i5) | i9;
                // The a_2 result selects the target: 1 runs buildArray, 2 runs createInstance, 3
                // runs the inline parcel path below, and anything else falls through to
                // allocateArray.
                int c = a_2.c(i1, -1037598838, 933655473 * i3 + (i + i5 + i4));
                int e = a_2.e(c, 556466176,
                        i1 * -747900794 + (i3 * 1532828727 + (i4 * -727609241
                        + (i11 * 956 + (i10 * -956 + (i8 * 956 + (i5 * -727608285 + (i * -727610197 - 1081761860))))))),
                        -1911357440,
                        -1633878016 * c + (-393216000 * i1 + (-1691877376 * i3 + (1604845568 * i4 + (-1134012188 * i11
                        + (1134012188 * i10 + (i8 * -1134012188 + (470833381 * i5 + (-1556109539 * i - 925892608)))))))));
                if (e != 1) {
                    if (e != 2) {
                        if (e != 3) {
                            return allocateArray(objArr);
                        }
                        // This path reads a two-element array of creator then Parcel, the layout
                        // createFromParcel builds, and drops the creator before re-dispatching.
                        Parcelable.Creator creator = (Parcelable.Creator) objArr[0];
                        Object[] objArr1 = {(Parcel) objArr[1]};
                        int counter = dispatchCounter;
                        dispatchState = a_2.y(counter & ~0x3d | ~counter & 0x3d,
                                ~((counter & 0x3d) << 1), 1, 128);
                        int builderVersion = ConfigBuilder.getVersion();
                        int keyIndex = ParamNames.getKeyIndex();
                        int adderIndex = ParamAdder.getIndex();
                        // Uses the same key set as createFromParcelImpl, so the one-element Parcel
                        // array reaches the helper that calls the Parcel constructor.
                        ChallengeResultData resultData = (ChallengeResultData) dispatch(-743616567, objArr1,
                                ConfigBuilder.getVersion(), builderVersion, adderIndex, keyIndex, 743616569);
                        int state = dispatchState;
                        // The expression equals state + 61, so a state of 2 yields a counter of
                        // 63.
                        dispatchCounter = ((state ^ 0x3d) + ((state & 0x3d) << 1)) % 128;
                        return resultData;
                    }
                    return createInstance(objArr);
                }
                return buildArray(objArr);
            }

            // Reads the size from objArr[0]; a negative size makes the array allocation throw
            // NegativeArraySizeException.
            private static Object allocateArray(Object[] objArr) {
                int intValue = ((Number) objArr[0]).intValue();
                int i = dispatchCounter + 121;
                dispatchState = i % 128;
                int i1 = i % 2;
                ChallengeResultData[] resultArray = new ChallengeResultData[intValue];
                if (i1 == 0) {
                    throw null;
                }
                return resultArray;
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // The array holds the creator then the parcel, matching what the selector-3 path
                // reads from objArr[0] and objArr[1].
                Object[] objArr = new Object[]{this, parcel};
                int floatKey = FloatSetter.getKey();
                int builderVersion = ConfigBuilder.getVersion();
                int converterKey = ConverterSetter.getKey();
                return dispatch(-1628012214, objArr, ConverterSetter.getKey(), floatKey, converterKey, builderVersion,
                        1628012217);
            }

            @Override
            public final Object[] newArray(int size) {
                // Packs the creator and the boxed size in the order buildArray reads them.
                Object[] objArr = new Object[]{this, size};
                int storeCount = ParamStore.getCount();
                int urlCount = AppUrlProvider.getCount();
                int adderIndex = ParamAdder.getIndex();
                return (Object[]) dispatch(-1882035398, objArr, ParamAdder.getIndex(), storeCount, adderIndex,
                        urlCount, 1882035399);
            }

            // Builds the one-element Parcel array and passes the key set that the selector-3 path
            // also uses.
            private static ChallengeResultData createFromParcelImpl(Parcel parcel) {
                Object[] objArr = new Object[]{parcel};
                int builderVersion = ConfigBuilder.getVersion();
                int keyIndex = ParamNames.getKeyIndex();
                int adderIndex = ParamAdder.getIndex();
                return (ChallengeResultData) dispatch(-743616567, objArr, ConfigBuilder.getVersion(), builderVersion,
                        adderIndex, keyIndex, 743616569);
            }

            // Passes just the size, the layout that allocateArray reads from objArr[0].
            private static ChallengeResultData[] newArrayOf(int size) {
                Object[] objArr = new Object[]{size};
                int inspectorVersion = AppInspector.getVersion();
                int valueCount = ParamValues.getCount();
                int removerCount = ParamRemover.getCount();
                return (ChallengeResultData[]) dispatch(-1134372524, objArr, AppUrlProvider.getCount(),
                        inspectorVersion, removerCount, valueCount, 1134372524);
            }
        };
        int i = dispatchCounter;
        int i1 = i & 0x65;
        int i2 = (i | 0x65) & ~i1;
        int i3 = -(-(i1 << 1));
        dispatchState = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
    }

    /**
     * The base constructor reads the context and may throw ChallengeException; nothing here
     * catches it.
     */
    public ChallengeResultData(ChallengeContext challengeContext) throws atd.ac.ChallengeException {
        super(challengeContext);
    }

    /**
     * This is the constructor that createInstance calls when a Parcel is read back.
     */
    public ChallengeResultData(Parcel parcel) {
        super(parcel);
    }
}

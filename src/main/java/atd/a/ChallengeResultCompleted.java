/*
 * A parcelable result that extends ChallengeResultError with one string: an id taken from the
 * challenge context when constructed, or read back from a Parcel. writeToParcel writes the
 * superclass fields and then the string, and the Parcel constructor reads them back in that same
 * order. CREATOR sends createFromParcel and newArray through a static dispatch method, which turns
 * integer keys into a selector and runs one of several static routines on an argument array. Most
 * methods also advance two static counters, reduced % 128, that every instance shares without
 * synchronization.
 */
package atd.a;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.ui.spatial.a_2;

import atd.bb.DeviceParameterResultFailure;
import atd.bb.DeviceParameterResultSuccessLongValue;
import atd.dispatch.boximpl;
import atd.dispatch.constructorimpl;
import atd.dispatch.equalsimpl;
import atd.dispatch.equalsimpl0;
import atd.dispatch.unboximpl;

import java.util.Objects;

import messages.ChallengeContext;

public class ChallengeResultCompleted extends ChallengeResultError {
    /**
     * Static counters shared by all instances and updated by most methods; each update is reduced
     * % 128, and its parity chooses a branch in several methods.
     */
    private static int deviceDataState;
    private static int sdkAppIdState;
    private static int sdkReferenceState;

    public static final Parcelable.Creator<ChallengeResultCompleted> CREATOR;

    private static int authRequestState;

    /**
     * May be null: the Parcel constructor can read a null string, and
     * AuthenticationRequestParameters clears it, so equals and hashCode guard against null.
     */
    private String sdkTransactionId;

    static {
        // Both counters start at 1, which the first sum in each method builds on.
        authRequestState = 1;
        sdkReferenceState = 1;

        // Inside this anonymous creator, deviceDataState and sdkReferenceState are its own static
        // fields, which hide the outer class's counters of the same names.
        CREATOR = new Parcelable.Creator() {

            private static int deviceDataState = 1;
            private static int sdkReferenceState;

            private static Object createCompleted(Object[] args) {
                Parcel parcel = (Parcel) args[1];
                int state = deviceDataState;
                // The xor term plus the shifted and term adds 0x28 with carries, so next = state +
                // 39; from the initial 1 that gives 40, which is even and takes this branch.
                int next = (state ^ 0x28) + ((state & 0x28) << 1) - 1;
                sdkReferenceState = next % 128;
                if (next % 2 == 0) {
                    Object[] innerArgs = {parcel};
                    int deviceData = equalsimpl.getDeviceData();
                    int sdkReferenceNumber = unboximpl.getSDKReferenceNumber();
                    // The argument array holds only the parcel at index 0, the layout that
                    // constructCompleted reads, whereas this method itself reads the parcel from
                    // args[1].
                    ChallengeResultCompleted completed = (ChallengeResultCompleted) dispatch(DeviceParameterResultFailure.AuthenticationRequestParameters(),
                            sdkReferenceNumber, innerArgs, -785515789, deviceData, 785515791, equalsimpl.getDeviceData());
                    int current = sdkReferenceState;
                    int low = current & 0x49;
                    // high equals current | 0x49 and low is a subset of it, so sum = (current &
                    // 0x49) + (current | 0x49) = current + 73.
                    int high = current ^ 0x49 | low;
                    int sum = (low & high) + (high | low);
                    deviceDataState = sum % 128;
                    if (sum % 2 == 0) {
                        throw null;
                    }
                    return completed;
                }
                Object[] innerArgs = {parcel};
                int deviceData = equalsimpl.getDeviceData();
                int sdkReferenceNumber = unboximpl.getSDKReferenceNumber();
                ChallengeResultCompleted completed = (ChallengeResultCompleted) dispatch(DeviceParameterResultFailure.AuthenticationRequestParameters(),
                        sdkReferenceNumber, innerArgs, -785515789, deviceData, 785515791, equalsimpl.getDeviceData());
                throw null;
            }


            private static ChallengeResultCompleted fromParcel(Parcel parcel) {
                Object[] args = {parcel};
                int deviceData = equalsimpl.getDeviceData();
                int sdkReferenceNumber = unboximpl.getSDKReferenceNumber();
                return (ChallengeResultCompleted) dispatch(DeviceParameterResultFailure.AuthenticationRequestParameters(),
                        sdkReferenceNumber, args, -785515789, deviceData, 785515791, equalsimpl.getDeviceData());
            }

            // Packs {this, parcel}, so routines reached from here find the parcel at index 1, as
            // createCompleted expects.
            @Override public final Object createFromParcel(Parcel parcel) {
                Object[] args = {this, parcel};
                int deviceData = equalsimpl.getDeviceData();
                int sdkReferenceNumber = constructorimpl.getSDKReferenceNumber();
                return dispatch(unboximpl.getSDKReferenceNumber(), sdkReferenceNumber, args, 1773916019, deviceData,
                        -1773916019, unboximpl.getSDKReferenceNumber());
            }

            // Packs {this, size}; createArrayFromArgs reads the size from index 1 of this layout.
            @Override public final Object[] newArray(int size) {
                Object[] args = {this, size};
                int deviceData = DeviceParameterResultSuccessLongValue.getDeviceData();
                int sdkReferenceNumber = unboximpl.getSDKReferenceNumber();
                return (Object[]) dispatch(DeviceParameterResultSuccessLongValue.getDeviceData(),
                        sdkReferenceNumber, args, 1094774164, deviceData, -1094774161, boximpl.getDeviceData());
            }

            // Packs only the size, at index 0, the layout the length branch at the end of dispatch
            // reads.
            private static ChallengeResultCompleted[] createArray(int size) {
                Object[] args = {size};
                int key = equalsimpl0.AuthenticationRequestParameters();
                int deviceData = boximpl.getDeviceData();
                return (ChallengeResultCompleted[]) dispatch(DeviceParameterResultSuccessLongValue.getDeviceData(),
                        deviceData, args, -373648678, key, 373648679, unboximpl.getSDKReferenceNumber());
            }

            private static Object createArrayFromArgs(Object[] args) {
                int size = ((Number) args[1]).intValue();
                int state = sdkReferenceState;
                // flipped is state ^ 0x49 and carry is (state & 0x49) << 1, so next = state + 73;
                // for example, 40 gives 113, which is odd and takes the else branch.
                int flipped = state & ~0x49 | ~state & 0x49;
                int carry = -(-((state & 0x49) << 1));
                int next = (flipped & carry) + (carry | flipped);
                deviceDataState = next % 128;
                int parity = next % 2;
                Integer boxedSize = size;
                ChallengeResultCompleted[] result;
                if (parity == 0) {
                    Object[] innerArgs = {boxedSize};
                    int key = equalsimpl0.AuthenticationRequestParameters();
                    int deviceData = boximpl.getDeviceData();
                    result = (ChallengeResultCompleted[]) dispatch(DeviceParameterResultSuccessLongValue.getDeviceData(),
                            deviceData, innerArgs, -373648678, key, 373648679, unboximpl.getSDKReferenceNumber());
                    int trap = 26 / 0;
                } else {
                    Object[] innerArgs = {boxedSize};
                    int key = equalsimpl0.AuthenticationRequestParameters();
                    int deviceData = boximpl.getDeviceData();
                    result = (ChallengeResultCompleted[]) dispatch(DeviceParameterResultSuccessLongValue.getDeviceData(),
                            deviceData, innerArgs, -373648678, key, 373648679, unboximpl.getSDKReferenceNumber());
                }
                int current = sdkReferenceState;
                // (current & 0x2b) + (current | 0x2b) equals current + 43.
                deviceDataState = ((current & 0x2b) + (current | 0x2b)) % 128;
                return result;
            }

            private static Object constructCompleted(Object[] args) {
                Parcel parcel = (Parcel) args[0];
                // The only route in the creator that builds an instance directly; it goes through
                // the Parcel constructor, so fields come back in the order writeToParcel wrote
                // them.
                ChallengeResultCompleted sdkTransactionId = new ChallengeResultCompleted(parcel);
                int state = deviceDataState;
                // Doubling (state | 0x1a) and subtracting (state ^ 0x1a) gives state + 26, so next
                // = state + 25.
                int next = ((state | 0x1a) << 1) - (state ^ 0x1a) - 1;
                sdkReferenceState = next % 128;
                if (next % 2 != 0) {
                    int trap = 63 / 0;
                }
                return sdkTransactionId;
            }

            // Picks the routine to run from the mixed key values.
            public static Object dispatch(int seed, int salt, Object[] args, int mask, int key, int offset, int tag) {
                // maskOnly is mask & ~offset and notBoth is ~(mask & offset); these, lowTerm and
                // highTerm enter the selector below as weighted terms beside the raw inputs.
                int notMask = ~mask;
                int maskOnly = ~(notMask | offset);
                int notBoth = notMask | ~offset;
                int lowTerm = ~(offset | mask) | ~(notBoth | key);
                int highTerm = ~key | notBoth;
                int mixed = a_2.c(tag, -1730424158, 1134938392 * seed + (offset + mask + salt));
                int selector = a_2.e(mixed, -1605042176,
                        tag * -1338016710 + (seed * -1451741640 + (salt * 1914918157
                        + (highTerm * 471 + (lowTerm * -471 + (maskOnly * -942 + (mask * 1914918628 + (offset * 1914917686 + 639827133))))))),
                        -230752256,
                        912850944 * mixed + (748945408 * tag + (1924136960 * seed + (-1666056192 * salt + (1283506547 * highTerm
                        + (-1283506547 * lowTerm + (1727954202 * maskOnly + (-382549644 * mask + (1345404558 * offset + 1061748736)))))))));
                // Selector 1 allocates an array from args[0], 2 runs constructCompleted, 3 runs
                // createArrayFromArgs, and any other value falls through to createCompleted.
                if (selector != 1) {
                    if (selector != 2) {
                        if (selector != 3) {
                            return createCompleted(args);
                        }
                        return createArrayFromArgs(args);
                    }
                    return constructCompleted(args);
                }

                // A negative length makes the array allocation throw NegativeArraySizeException.
                int length = ((Number) args[0]).intValue();
                int state = sdkReferenceState;
                // ((state | 0x49) << 1) - (state ^ 0x49) equals state + 73.
                deviceDataState = (((state | 0x49) << 1) - (state ^ 0x49)) % 128;

                ChallengeResultCompleted[] arr = new ChallengeResultCompleted[length];

                // shifted and negated are built from the same state read before the previous
                // store, so the store below gives state + 65 and replaces the value just written.
                int shifted = (state ^ 0x41 | state & 0x41) << 1;
                int negated = -(~state & 0x41 | state & ~0x41);
                deviceDataState = ((shifted & negated) + (shifted | negated)) % 128;

                return arr;
            }


        };


        // sdkAppIdState is private and no shown code assigns it, so it holds its default 0 here
        // and authRequestState becomes 17.
        authRequestState = (sdkAppIdState + 17) % 128;


    }


    /**
     * The superclass is initialised from the context first; the id is then looked up under
     * SUBMIT_AUTHENTICATION_LABEL and cast to String, so a non-String value fails with
     * ClassCastException.
     */
    public ChallengeResultCompleted(ChallengeContext context) throws atd.errors.getSDKReferenceNumber {
        super(context);
        this.sdkTransactionId = (String) atd.config.BuildConfig.getDeviceData(context, atd.labels.getSDKTransactionID.SUBMIT_AUTHENTICATION_LABEL)
                .AuthenticationRequestParameters();
    }

    @Override
    public void AuthenticationRequestParameters() {
        // -2 - ~(x) equals x - 1, so this stores sdkReferenceState + 95, reduced % 128.
        deviceDataState = (-2 - ~((sdkReferenceState + 96))) % 128;
        super.AuthenticationRequestParameters();
        // Runs after the superclass reset, so later equals, hashCode and onCompletion calls see a
        // null id.
        this.sdkTransactionId = null;
        // Doubling the or and subtracting the xor adds 0x75, so next = deviceDataState + 117.
        int next = ((deviceDataState | 0x75) << 1) - (deviceDataState ^ 0x75);
        sdkReferenceState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    @Override
    public int describeContents() {
        // The shifted and term supplies the carries, so next = sdkReferenceState + 125; the return
        // value 0 means no special contents under the Parcelable contract.
        int next = (sdkReferenceState ^ 0x7d) + ((sdkReferenceState & 0x7d) << 1);
        deviceDataState = next % 128;
        if (next % 2 != 0) {
            int trap = 45 / 0;
        }
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The xor-like term plus the shifted and term gives sdkReferenceState + 111.
        int next = ((sdkReferenceState & ~0x6f) | (~sdkReferenceState & 0x6f)) + ((sdkReferenceState & 0x6f) << 1);
        deviceDataState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (this == other) {
            sdkReferenceState = (deviceDataState + 79) % 128;
            return true;
        }
        if (other != null) {
            deviceDataState = (((sdkReferenceState | 0x1f) << 1) - (sdkReferenceState ^ 0x1f)) % 128;
            // Requires the exact same runtime class, so a subclass instance is not equal to this
            // one even when all its fields match.
            if (getClass() == other.getClass()) {
                if (!super.equals(other)) {
                    deviceDataState = (sdkReferenceState + 113) % 128;
                    sdkReferenceState = (((deviceDataState | 0x6f) << 1) - (deviceDataState ^ 0x6f)) % 128;
                    return false;
                }
                // Objects.equals treats two null ids as equal and null against non-null as
                // unequal.
                boolean equal = Objects.equals(this.sdkTransactionId, ((ChallengeResultCompleted) other).sdkTransactionId);
                // Adds 0x33 with carries: check = sdkReferenceState + 51.
                int check = (sdkReferenceState ^ 0x33) + ((sdkReferenceState & 0x33) << 1);
                deviceDataState = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                return equal;
            }
        }
        // Reached for null or other-class arguments; stores sdkReferenceState + 35.
        deviceDataState = ((sdkReferenceState & 0x23) + (sdkReferenceState | 0x23)) % 128;
        return false;
    }

    @Override
    public int hashCode() {
        // Stores sdkReferenceState + 33.
        deviceDataState = (((sdkReferenceState | 0x21) << 1) - (sdkReferenceState ^ 0x21)) % 128;
        // Uses the usual multiplier of 31 to combine the superclass hash with the id hash; a null
        // id adds 0, which keeps this consistent with equals treating two nulls as equal.
        int hash = super.hashCode() * 31;
        int idHash = 0;
        if (this.sdkTransactionId != null) {
            int next = (sdkReferenceState ^ 0x21) + ((sdkReferenceState & 0x21) << 1);
            deviceDataState = next % 128;
            if (next % 2 != 0) {
                idHash = this.sdkTransactionId.hashCode();
                int trap = 18 / 0;
            } else {
                idHash = this.sdkTransactionId.hashCode();
            }
            deviceDataState = (((sdkReferenceState & ~0x2d) | (~sdkReferenceState & 0x2d)) + (((sdkReferenceState & 0x2d) << 1))) % 128;
        } else {
            // With no id, only the counter moves: deviceDataState + 35.
            sdkReferenceState = (deviceDataState + 35) % 128;
        }
        int result = hash + idHash;
        // check = sdkReferenceState + 121, whose parity chooses the next branch.
        int check = sdkReferenceState + 121;
        deviceDataState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return result;
    }


    public final String onCompletion() {
        // Stores sdkReferenceState + 79; the id is read before the arithmetic below and returned
        // unchanged at the end.
        deviceDataState = (((sdkReferenceState | 79) << 1) - (sdkReferenceState ^ 79)) % 128;
        String id = this.sdkTransactionId;
        // The left-hand side of the comparison below depends only on this seed and fixed
        // constants.
        int seed = atd.checks.getAdditionalDetails.getSDKAppID.getSDKReferenceNumber();
        int notSeed = ~seed;
        int notSeedMasked = 0x9610c64c & notSeed;
        int notSeedRest = (0x9610c64c | notSeed) & ~notSeedMasked;
        int notSeedMixed = notSeedRest & notSeedMasked | notSeedRest ^ notSeedMasked;
        int mixedXor = notSeedMixed ^ 0x8fe60260;
        int mixedAnd = notSeedMixed & 0x8fe60260;
        int mixedTerm = ~(mixedAnd & mixedXor | mixedXor ^ mixedAnd);
        int seedXor = 0xefef3bf3 ^ seed;
        int seedAnd = 0xefef3bf3 & seed;
        int seedTerm = ~(seedAnd & seedXor | seedXor ^ seedAnd);
        int termXor = mixedTerm ^ seedTerm;
        int termAnd = mixedTerm & seedTerm;
        int seedHighAnd = 0x9ff6c66c & seed;
        int weighted = (termAnd & termXor | termXor ^ termAnd) * -302 + 817135613
                - ~-~-(-(~((0x9ff6c66c | seed) & ~seedHighAnd | seedHighAnd) * -604)) - 1;
        int doubled = ~weighted + (weighted << 1);
        int seedSelect = notSeed & 0x8fe60260 | 0x7019fd9f & seed;
        int seedLowAnd = seed & 0x8fe60260;
        int selected = seedLowAnd & seedSelect | seedSelect ^ seedLowAnd;
        int inverted = (selected | ~selected) & ~selected;
        int scaled = -(-((inverted & 0x86000240 | (~inverted & 0x86000240 | 0x79fffdbf & inverted)) * 302));
        int leftAnd = doubled & scaled;
        int leftOr = scaled | doubled;
        int left = (leftAnd ^ leftOr) + ((leftOr & leftAnd) << 1);
        // The right-hand side depends only on this identity hash, which can differ between objects
        // and between runs.
        int identityHashCode = System.identityHashCode(this);
        int identityAnd = 0xc47c5a77 & identityHashCode;
        int identityRest = ~identityAnd & (0xc47c5a77 | identityHashCode);
        int identityNone = ~(identityRest | identityAnd);
        int noneXor = 0x391cd821 ^ identityNone;
        int noneAnd = identityNone & 0x391cd821;
        int noneScaled = -(-((noneAnd & noneXor | noneXor ^ noneAnd) * -465));
        int shiftedSum = ((0x7d0373c9 | noneScaled) << 1) - (noneScaled ^ 0x7d0373c9);
        int identityMissing = ~(identityHashCode & 0x391cd821 | 0x391cd821 ^ identityHashCode);
        int missingScaled = (identityMissing & 0xc47c5a77 | 0xc47c5a77 ^ identityMissing) * 930;
        int sumAnd = shiftedSum & missingScaled;
        int sumRest = (missingScaled | shiftedSum) & ~sumAnd;
        int sumCarry = sumAnd << 1;
        int identityAny = identityRest ^ identityAnd | identityRest & identityAnd;
        int anySelect = 0xc6e327de & identityAny | ~identityAny & 0x391cd821;
        int anyAnd = identityAny & 0x391cd821;
        // Divides by zero when the seed-derived value does not exceed the identity-derived one.
        if (left <= (anyAnd & anySelect | anySelect ^ anyAnd) * 465 + ((sumRest ^ sumCarry) + ((sumRest & sumCarry) << 1))) {
            int trap = 3 / 0;
        }
        return id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // next = deviceDataState + 67, and its parity chooses the branch.
        int next = (deviceDataState ^ 0x43) + ((deviceDataState & 0x43) << 1);
        sdkReferenceState = next % 128;
        if (next % 2 == 0) {
            // Superclass fields go first and the string last; the Parcel constructor must read
            // them in this same order, or every field after the point of mismatch is misread.
            super.writeToParcel(parcel, flags);
            parcel.writeString(this.sdkTransactionId);
            throw null;
        }
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.sdkTransactionId);
    }

    /**
     * Mirrors writeToParcel: the superclass reads its fields first, then the id, which is null if
     * a null string was written.
     */
    public ChallengeResultCompleted(Parcel parcel) {
        super(parcel);
        this.sdkTransactionId = parcel.readString();
    }
}

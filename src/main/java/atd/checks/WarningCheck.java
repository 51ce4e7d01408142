/*
 * Decides whether a security warning applies by asking an AppInspector about the collection of
 * names and, when an app id is set, about that id. Both public entry points wrap their arguments
 * in an array and call dispatch, which runs either the warning lookup or the evaluation depending
 * on whether the a_2.e result equals 1. The two static counters are shared by every instance, and
 * each branch rewrites them.
 */
package atd.checks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.compose.ui.spatial.a_2;

import atd.challenge.ChallengeFlowKt;
import atd.challenge.ChallengeState;
import atd.d.DeviceDataTask;
import atd.detection.AppInspector;
import atd.flowkeys.MaskSource;
import atd.flowkeys.OffsetSource;
import atd.flowkeys.SaltSource;
import atd.flowkeys.SeedSource;
import atd.warnings.SecurityWarning;

import com.adyen.threeds2.Warning;

import java.util.Collection;

final class WarningCheck extends SecurityCheck {

    // Rolling counters that only steer the opaque branches below.
    private static int flowCounter = 1;
    private static int flowState;

    private final String appId;
    private final Collection<String> names;
    private final AppInspector checker;

    /**
     * Stores the arguments as given, with no null checks; a null appId later skips the single-id
     * check.
     */
    public WarningCheck(String appId, Collection<String> names, AppInspector checker) {
        this.appId = appId;
        this.names = names;
        this.checker = checker;
    }

    /**
     * Returns SecurityWarning.appWarning. Because (x&y)+(x|y) equals x+y, flowState becomes
     * (flowCounter + 105) % 128; for example, a counter of 1 gives 106.
     */
    private static Object warningOf(Object[] args) {
        WarningCheck check = (WarningCheck) args[0];
        int current = flowCounter;
        int common = current & 0x69;
        int merged = current ^ 0x69 | common;
        int sum = (common & merged) + (merged | common);
        flowState = sum % 128;
        int parity = sum % 2;
        SecurityWarning warning = SecurityWarning.appWarning;
        if (parity != 0) {
            int unused = 61 / 0;
        }
        return warning;
    }

    /**
     * Routes a call through an opaque predicate computed from the given keys and
     * runs either the warning lookup or the evaluation with {@code args}.
     */
    public static Object dispatch(int key, Object[] args, int seed, int salt, int mask, int low, int high) {
        int notHigh = ~high;
        int notLow = ~low;
        int notMask = ~mask;
        // By De Morgan, lowAndMask is low & mask, and combined is (high & low) | (low & mask).
        int lowAndMask = ~(notLow | notMask);
        int combined = ~(notHigh | notLow) | lowAndMask;
        // This works out to (low & ~mask & ~high) | (high & ~low) | (mask & high).
        int mixedBits = ~(mask | (notLow | high)) | (~(notHigh | low) | ~(notMask | notHigh));
        int hashed = a_2.c(salt, 1706069763, -1336646162 * key + (high + low + seed));
        // Only a result of exactly 1 from a_2.e reaches evaluate; any other value returns the
        // warning.
        if (a_2.e(hashed, -829161472,
                salt * -2015059991 + (key * -2078048118 + (seed * 112647075
                + (mixedBits * 260 + (lowAndMask * -260 + (combined * 520 + (low * 112646815 + (high * 112646815 - 831444653))))))),
                -1266417664,
                -1604583424 * hashed + (-1331167232 * salt + (-602931200 * key + (2016935936 * seed + (-568800468 * mixedBits
                + (568800468 * lowAndMask + (-1137600936 * combined + (-1709230891 * low + (high * -1709230891 - 203685888))))))))) != 1) {
            return warningOf(args);
        }
        return evaluate(args);
    }

    @Override
    @NonNull
    public final Warning getWarning() {
        // The array holds just this instance, which is the only element warningOf reads.
        Object[] args = {this};
        int mask = ChallengeState.keys.first();
        int seed = SeedSource.seed();
        return (Warning) dispatch(DeviceDataTask.taskKey(), args, seed,
                SaltSource.salt(), mask, -1647004806, 1647004806);
    }

    private static Object evaluate(Object[] args) {
        WarningCheck check = (WarningCheck) args[0];
        Context context = (Context) args[1];
        // Advances the shared counter from the last state, for example a state of 106 gives (106 +
        // 13) % 128 = 119.
        flowCounter = (flowState + 13) % 128;
        if (check.checker.checkAll(context, check.names)) {
            int current = flowCounter;
            // This sum equals current + 19.
            int sum = (current & 0x13) + (current | 0x13);
            flowState = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            String appId = check.appId;
            // A null appId counts as passing, so only the collection check decides the result.
            if (appId == null || check.checker.checkOne(context, appId)) {
                int next = flowState + 87;
                flowCounter = next % 128;
                if (next % 2 == 0) {
                    int unused = 14 / 0;
                    return Boolean.FALSE;
                }
                return Boolean.FALSE;
            }
        }
        // Reached when checkAll fails, or when a non-null appId fails checkOne; the check then
        // reports triggered.
        flowCounter = (flowState + 53) % 128;
        return Boolean.TRUE;
    }

    @Override
    public final boolean isTriggered(Context context) {
        // The order matters, because evaluate casts args[0] to WarningCheck and args[1] to
        // Context.
        Object[] args = {this, context};
        int maskOffset = OffsetSource.offset();
        int seedOffset = OffsetSource.offset();
        return (Boolean) dispatch(MaskSource.mask(), args, seedOffset,
                ChallengeFlowKt.keySource.next(), maskOffset, -587707958, 587707959);
    }
}

/*
 * Has the same replay shape as the unkeyed lifecycle lambda, but carries three keys ahead of the
 * owner and action. It forwards them to the three-key overloads of LifecycleResumeEffect when
 * caseIndex is 0 and of LifecycleStartEffect for any other caseIndex. Each branch casts the
 * Composer, unboxes and drops the Integer argument, and sends the stored changed flags with bit 0
 * set through updateChangedFlags. Default flags pass through unchanged.
 */
package app.restart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleKeyedEffectLambda implements Function2 {
    public final int caseIndex;
    /**
     * Keys are kept as plain Objects with no null check and handed on in the order key1, key2,
     * key3.
     */
    public final Object key1;
    public final Object key2;
    public final Object key3;
    public final LifecycleOwner owner;
    public final Function1 action;
    public final int changedFlags;
    public final int defaultFlags;

    public LifecycleKeyedEffectLambda(Object key1, Object key2, Object key3, LifecycleOwner owner, Function1 action, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.owner = owner;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: changedFlags 0 becomes 0|1 = 1 before updateChangedFlags, while a value
                // with bit 0 already set, such as 3, stays 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LifecycleEffects.LifecycleResumeEffect(this.key1, this.key2, this.key3, this.owner, this.action, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LifecycleEffects.LifecycleStartEffect(this.key1, this.key2, this.key3, this.owner, this.action, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Keeps the owner, action and flags of a resume or start lifecycle effect so the effect can be
 * called again with a new Composer. invoke drops the value of its Integer argument, sets bit 0 of
 * the stored changedFlags, passes them through updateChangedFlags, and calls LifecycleResumeEffect
 * when caseIndex is 0 or LifecycleStartEffect for every other value. Both paths return Unit.
 */
package app.restart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
    public final int caseIndex;
    public final LifecycleOwner owner;
    public final Function1 action;
    public final int changedFlags;
    public final int defaultFlags;

    public LifecycleEffectLambda(LifecycleOwner owner, Function1 action, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.action = action;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer argument must be non-null: the unboxing above throws on null even though its
        // value is never used.
        switch (caseIndex) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LifecycleEffects.LifecycleResumeEffect(this.owner, this.action, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LifecycleEffects.LifecycleStartEffect(this.owner, this.action, composer, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays a resume or start lifecycle effect keyed by any number of keys. invoke forwards the
 * stored key array, owner and action to the array overload of LifecycleResumeEffect when caseIndex
 * is 0 and of LifecycleStartEffect otherwise. The Integer argument is unboxed and its value
 * dropped. The Composer receives the stored changed flags with bit 0 set, after
 * updateChangedFlags.
 */
package app.restart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleResumeStartLambda implements Function2 {
    public final int caseIndex;
    /**
     * The array reference itself is stored and passed on, so changes made to its elements after
     * construction are seen when invoke runs.
     */
    public final Object[] keys;
    public final LifecycleOwner owner;
    public final Function1 action;
    public final int changedFlags;
    public final int defaultFlags;

    public LifecycleResumeStartLambda(Object[] keys, LifecycleOwner owner, Function1 action, int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.keys = keys;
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
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LifecycleEffects.LifecycleResumeEffect(this.keys, this.owner, this.action, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LifecycleEffects.LifecycleStartEffect(this.keys, this.owner, this.action, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Renders one lazy-list entry for a hired assistance. invoke unpacks the item scope, the Composer
 * and the change flags, then calls the header item when mode is 0 and the details item for any
 * other mode, passing the same captured assistance to either.
 */
package app.ui.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class HiredAssistanceItem implements Function3 {
    // Selects which item body this instance renders.
    public final int mode;
    public final HiredAssistance assistance;

    public HiredAssistanceItem(HiredAssistance assistance, int mode) {
        this.mode = mode;
        this.assistance = assistance;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int mode = this.mode;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
        Composer composer = (Composer) composerObject;
        // Unboxing assumes the caller always passes an Integer, and a null here throws
        // NullPointerException.
        int changed = (Integer) changedObject;
        switch (mode) {
            case 0:
                // The assistance comes first and the scope, composer and flags follow, in the
                // order the callee expects.
                HiredAssistanceScreenKt.hiredAssistanceHeaderItem(this.assistance, lazyItemScope, composer, changed);
                return Unit.INSTANCE;
            default:
                HiredAssistanceScreenKt.hiredAssistanceDetailsItem(this.assistance, lazyItemScope, composer, changed);
                return Unit.INSTANCE;
        }
    }
}

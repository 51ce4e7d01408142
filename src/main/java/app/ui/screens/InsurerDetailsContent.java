/*
 * Renders one lazy-list entry that is either an insurer's details or a monthly parking migration
 * summary. The two Object slots change meaning with mode. In mode 0, first is an Insurer and
 * second a Function2; in any other mode, first is a Function0 and second a MigrateSummaryResponse.
 * The index, scope, composer and flags are forwarded unchanged, and the callee's return value is
 * returned.
 */
package app.ui.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import parking.monthly.ui.MonthlyParkingContent;

public final class InsurerDetailsContent implements Function3 {
    // Selects which item body this instance renders; first/second are typed per mode.
    public final int mode;
    /**
     * Its type is fixed only by the cast in invoke, so a value that does not match the mode throws
     * ClassCastException when invoked. A null value passes the cast.
     */
    public final Object first;
    public final Object second;
    public final int index;

    public InsurerDetailsContent(Object first, Object second, int index, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int mode = this.mode;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        switch (mode) {
            case 0:
                return InsurerSavedUiKt.insurerDetailsItem((Insurer) this.first, (Function2) this.second, this.index, lazyItemScope, composer, changed);
            default:
                // The slots swap roles here: the callback is in first and the data object in
                // second, the reverse of mode 0.
                return MonthlyParkingContent.migrateSummaryItem((Function0) this.first, (MigrateSummaryResponse) this.second, this.index, lazyItemScope, composer, changed);
        }
    }
}

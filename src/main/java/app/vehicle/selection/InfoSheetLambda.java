/*
 * Replays one of two information composables with stored strings and ints, and the constructor's
 * parameter order alone selects the kind. In kind 0 the int named resId becomes the changed mask
 * and flags is the extra int. In kind 1, resId is InfoCard's first argument and flags becomes the
 * mask.
 */
package app.vehicle.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.screens.HiredAssistanceScreenKt;

public final class InfoSheetLambda implements Function2 {
    public final String body;
    public final String title;
    public final int resId;
    public final int flags;
    public final int kind;

    public InfoSheetLambda(String str, String str2, int i, int i2) {
        this.kind = 0;
        this.title = str;
        this.body = str2;
        this.resId = i;
        this.flags = i2;
    }

    public InfoSheetLambda(int i, String str, String str2, int i2) {
        this.kind = 1;
        this.resId = i;
        this.title = str;
        this.body = str2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        Unit result;
        switch(kind) {
        case 0:
            VehicleBottomSheetViewKt.BottomSheetInformation(this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.resId | 1), this.flags);
            result = Unit.INSTANCE;
            break;
        default:
            HiredAssistanceScreenKt.InfoCard(this.resId, this.title, this.body, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            result = Unit.INSTANCE;
        }

        return result;
    }
}

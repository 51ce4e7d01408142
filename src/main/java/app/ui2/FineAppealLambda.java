/*
 * One Function2 class serves two Compose slots of FineAppealCarouselActivity, and the index picks
 * which one. Index 0 renders the scaffold and any other value renders the toolbar. Each call
 * passes the activity, the Composer taken from the first argument and the int taken from the
 * second.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity;

import kotlin.jvm.functions.Function2;

public final class FineAppealLambda implements Function2 {
    public final int index;
    public final FineAppealCarouselActivity activity;

    public FineAppealLambda(FineAppealCarouselActivity fineAppealCarouselActivity, int i) {
        this.index = i;
        this.activity = fineAppealCarouselActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless the arguments are a Composer and an Integer,
        // in that order.
        int intValue = ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        switch (this.index) {
            case 0:
                FineAppealCarouselActivity fineAppealCarouselActivity = this.activity;
                return FineAppealCarouselActivity.renderScaffold(fineAppealCarouselActivity, composer, intValue);
            default:
                FineAppealCarouselActivity fineAppealCarouselActivity2 = this.activity;
                return FineAppealCarouselActivity.renderToolbar(fineAppealCarouselActivity2, composer, intValue);
        }
    }
}

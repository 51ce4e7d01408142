/*
 * Re-runs one of nine preview composables of the billing-day activity. Each instance keeps the
 * activity, the changed flags from the first call and a case number. invoke ignores the incoming
 * Integer and calls the chosen preview again with the stored flags, passed through
 * RecomposeScopeImplKt.updateChangedFlags after bit 0 is forced on. Every case returns Unit.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingDayPreviewLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlyBillingDayActivity activity;
    /**
     * Flags from the original call, reused on every invoke instead of the Integer argument.
     */
    public final int changedFlags;

    /**
     * The constructor's argument order differs from the field order: the flags come second and the
     * action third.
     */
    public BillingDayPreviewLambda(ParkingMonthlyBillingDayActivity parkingMonthlyBillingDayActivity, int i, int i2) {
        this.action = i2;
        this.activity = parkingMonthlyBillingDayActivity;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        int i2 = this.changedFlags;
        ParkingMonthlyBillingDayActivity parkingMonthlyBillingDayActivity = this.activity;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i3 = ParkingMonthlyBillingDayActivity.STABILITY;
        // i2 | 1 sets the lowest bit before updateChangedFlags, so stored flags 0 become 1 and 6
        // become 7, while 5 stays 5. Actions 0 to 7 pick specific previews, and any larger or
        // negative value runs BillingItemsDarkPreview.
        switch (i) {
            case 0:
                parkingMonthlyBillingDayActivity.BillingInfoItemPositivePreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                parkingMonthlyBillingDayActivity.BillingDayItemUnselectedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                parkingMonthlyBillingDayActivity.BillingItemsNewStructurePreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 3:
                parkingMonthlyBillingDayActivity.BillingInfoItemTotalPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 4:
                parkingMonthlyBillingDayActivity.BillingInfoItemDefaultPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 5:
                parkingMonthlyBillingDayActivity.BillingDayItemSelectedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 6:
                parkingMonthlyBillingDayActivity.BillingInfoItemNegativePreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 7:
                parkingMonthlyBillingDayActivity.BillingItemsComplexPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                parkingMonthlyBillingDayActivity.BillingItemsDarkPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}

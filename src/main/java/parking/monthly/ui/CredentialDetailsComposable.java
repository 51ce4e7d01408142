/*
 * Function2 that draws one part of the credential details activity's screen, chosen by
 * $$routeIndex. It calls the activity's static render method with the captured activity and the
 * call's Composer and changed flags, then returns that method's result.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity;

import kotlin.jvm.functions.Function2;

public final class CredentialDetailsComposable implements Function2 {
    public final int $$routeIndex;
    public final ParkingMonthlyCredentialDetailsActivity this$0;

    public CredentialDetailsComposable(ParkingMonthlyCredentialDetailsActivity parkingMonthlyCredentialDetailsActivity, int i) {
        super();
        this.$$routeIndex = i;
        this.this$0 = parkingMonthlyCredentialDetailsActivity;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int routeIndex = this.$$routeIndex;
        Composer composer = (Composer) composerObject;
        // Unboxing, so a null changed value throws NullPointerException.
        int intValue = (Integer) changedObject;
        // 0 is the top bar, 1 the details section and 2 the background; any other index, negative
        // included, draws the action buttons.
        switch (routeIndex) {
            case 0:
                return ParkingMonthlyCredentialDetailsActivity.renderTopBar(this.this$0, composer, intValue);
            case 1:
                return ParkingMonthlyCredentialDetailsActivity.renderDetailsSection(this.this$0, composer, intValue);
            case 2:
                return ParkingMonthlyCredentialDetailsActivity.renderBackground(this.this$0, composer, intValue);
            default:
                return ParkingMonthlyCredentialDetailsActivity.renderActionButtons(this.this$0, composer, intValue);
        }
    }
}

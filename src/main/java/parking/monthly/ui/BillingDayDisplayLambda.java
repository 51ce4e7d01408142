/*
 * Wraps one BillingDay so a Compose host can call either of two content functions with a Composer
 * and Integer flags; the action chosen at construction decides which one runs.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;

import kotlin.jvm.functions.Function2;

public final class BillingDayDisplayLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final BillingDay day;

    public BillingDayDisplayLambda(BillingDay billingDay, int i) {
        this.action = i;
        this.day = billingDay;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        BillingDay billingDay = this.day;
        // Action 0 draws the migration-screen row; every other value draws the credential-details
        // content for the same day.
        switch (i) {
            case 0:
                return MonthlyMigrationScreens.billingDayRow(billingDay, composer, intValue);
            default:
                return ParkingMonthlyCredentialDetailsKt.billingDayContent(billingDay, composer, intValue);
        }
    }
}

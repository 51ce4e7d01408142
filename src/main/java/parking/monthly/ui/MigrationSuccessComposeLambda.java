/*
 * Binds the migration success activity to three of its content functions so Compose can call them
 * as a Function2 of a Composer and an Integer. The activity and the action are fixed at
 * construction; invoke unboxes the Integer and forwards it unchanged.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyMigrationSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class MigrationSuccessComposeLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlyMigrationSuccessActivity activity;

    public MigrationSuccessComposeLambda(ParkingMonthlyMigrationSuccessActivity parkingMonthlyMigrationSuccessActivity, int i) {
        this.action = i;
        this.activity = parkingMonthlyMigrationSuccessActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ParkingMonthlyMigrationSuccessActivity parkingMonthlyMigrationSuccessActivity = this.activity;
        // Action 0 wraps the content in the app theme and 1 draws the scaffold. Any other value,
        // including negatives, draws the toolbar.
        switch (i) {
            case 0:
                return ParkingMonthlyMigrationSuccessActivity.renderAppTheme(parkingMonthlyMigrationSuccessActivity, composer, intValue);
            case 1:
                return ParkingMonthlyMigrationSuccessActivity.renderScaffold(parkingMonthlyMigrationSuccessActivity, composer, intValue);
            default:
                return ParkingMonthlyMigrationSuccessActivity.renderToolBar(parkingMonthlyMigrationSuccessActivity, composer, intValue);
        }
    }
}

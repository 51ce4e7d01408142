/*
 * Adapts two content functions of the car selection activity to a Function2, keeping the activity
 * and a case number. invoke unboxes the Integer flags, forwards them with the Composer and returns
 * the target's result unchanged.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity;

import kotlin.jvm.functions.Function2;

public final class SelectCarComposeLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlySelectCarActivity activity;

    public SelectCarComposeLambda(ParkingMonthlySelectCarActivity parkingMonthlySelectCarActivity, int i) {
        this.action = i;
        this.activity = parkingMonthlySelectCarActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ParkingMonthlySelectCarActivity parkingMonthlySelectCarActivity = this.activity;
        // Action 0 renders the root content and every other value renders the screen content, so
        // the switch does not reject unknown values.
        switch (i) {
            case 0:
                return ParkingMonthlySelectCarActivity.rootContent(parkingMonthlySelectCarActivity, composer, intValue);
            default:
                return ParkingMonthlySelectCarActivity.screenContent(parkingMonthlySelectCarActivity, composer, intValue);
        }
    }
}

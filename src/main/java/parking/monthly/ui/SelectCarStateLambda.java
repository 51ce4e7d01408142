/*
 * Pairs the car selection activity with a Compose State so that either of two content functions
 * can receive both when invoked with a Composer and Integer flags. Both fields go to whichever
 * target the action selects, and the target's result is returned as it is.
 */
package parking.monthly.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity;

import kotlin.jvm.functions.Function2;

public final class SelectCarStateLambda implements Function2 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlySelectCarActivity activity;
    public final State state;

    public SelectCarStateLambda(ParkingMonthlySelectCarActivity parkingMonthlySelectCarActivity, State state, int i) {
        this.action = i;
        this.activity = parkingMonthlySelectCarActivity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.action;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Action 0 calls stateContent; any other value calls stateBody with the same arguments.
        switch (i) {
            case 0:
                return ParkingMonthlySelectCarActivity.stateContent(this.activity, this.state, composer, intValue);
            default:
                return ParkingMonthlySelectCarActivity.stateBody(this.activity, this.state, composer, intValue);
        }
    }
}

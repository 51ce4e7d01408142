/*
 * Supplies two no-argument actions for the address entry activity. Action 0 goes back through the
 * activity's OnBackPressedDispatcher, and any other value shows the search by setting the
 * activity's searchVisible state to true.
 */
package parking.monthly.ui;

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyEnterAddressActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnterAddressCallback implements Function0 {
    // selects which of the merged lambda bodies invoke runs
    public final int action;
    public final ParkingMonthlyEnterAddressActivity activity;

    public EnterAddressCallback(ParkingMonthlyEnterAddressActivity parkingMonthlyEnterAddressActivity, int i) {
        this.action = i;
        this.activity = parkingMonthlyEnterAddressActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        ParkingMonthlyEnterAddressActivity parkingMonthlyEnterAddressActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ParkingMonthlyEnterAddressActivity.UNSET_VALUE;
                // Going through the dispatcher lets any registered back callbacks run first. If
                // none of them handles the event, the default back behaviour applies.
                parkingMonthlyEnterAddressActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                parkingMonthlyEnterAddressActivity.getSearchVisible().setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

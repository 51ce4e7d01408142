/*
 * Hands out, per call, one of the statement activity's ViewModel inputs: the default factory for
 * kind 0, the ViewModelStore for kind 1, and the default creation extras for every other kind,
 * each fetched fresh from the captured activity.
 */
package app.parking.access;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity;

import kotlin.jvm.functions.Function0;

public final class StatementViewModelLambda implements Function0 {
    public final int kind;
    public final ParkingAccessStatementActivity activity;

    public StatementViewModelLambda(ParkingAccessStatementActivity parkingAccessStatementActivity, int i) {
        this.kind = i;
        this.activity = parkingAccessStatementActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

/*
 * Dispatches a Compose invocation to ParkingAccessStatementActivity, selecting rootContent for
 * kind 0, screenContent for kind 1 and bodyContent for any other kind, always passing the captured
 * activity first.
 */
package app.parking.access;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity;

import kotlin.jvm.functions.Function2;

public final class StatementComposeLambda implements Function2 {
    public final int kind;
    public final ParkingAccessStatementActivity activity;

    public StatementComposeLambda(ParkingAccessStatementActivity parkingAccessStatementActivity, int i) {
        this.kind = i;
        this.activity = parkingAccessStatementActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The arguments are cast to Composer and Integer on the way through, so wrong
                // types fail with ClassCastException and a null Integer fails with
                // NullPointerException.
                return ParkingAccessStatementActivity.rootContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ParkingAccessStatementActivity.screenContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ParkingAccessStatementActivity.bodyContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

/*
 * Routes a Compose call with a Composer and an Integer to ParkingAccessDashboardActivity: kind 0
 * runs rootContent, kind 1 runs screenContent, and every other value, negative ones included, runs
 * bodyContent.
 */
package app.parking.access;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity;

import kotlin.jvm.functions.Function2;

public final class DashboardComposeLambda implements Function2 {
    public final int kind;
    public final ParkingAccessDashboardActivity activity;

    public DashboardComposeLambda(ParkingAccessDashboardActivity parkingAccessDashboardActivity, int i) {
        this.kind = i;
        this.activity = parkingAccessDashboardActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The static method's return value is passed back unchanged; the Integer is
                // unboxed before the call, so it must not be null.
                return ParkingAccessDashboardActivity.rootContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ParkingAccessDashboardActivity.screenContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ParkingAccessDashboardActivity.bodyContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}

/*
 * A no-argument callback for the balance dashboard: kind 0 runs the activity's primary action, and
 * any other kind logs the click and opens the balance list screen. Both paths return Unit.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;

import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity;
import br.com.dormerix.zonaazul.activity.BalanceListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BalanceDashboardNavigationAction implements Function0 {
    public final int kind;
    public final BalanceDashboardActivity activity;

    public BalanceDashboardNavigationAction(BalanceDashboardActivity balanceDashboardActivity, int i) {
        this.kind = i;
        this.activity = balanceDashboardActivity;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched; 1, 2 or any other value takes the balance list branch.
        int i = this.kind;
        BalanceDashboardActivity balanceDashboardActivity = this.activity;
        switch (i) {
            case 0:
                BalanceDashboardActivity.onPrimaryAction(balanceDashboardActivity);
                return Unit.INSTANCE;
            default:
                int i2 = BalanceDashboardActivity.stability;
                Log.i("COMPOSE>>", "addClick!");
                // The list screen is started from the dashboard activity itself, so it opens on
                // top of the dashboard.
                balanceDashboardActivity.startActivity(new Intent(balanceDashboardActivity, BalanceListActivity.class));
                return Unit.INSTANCE;
        }
    }
}

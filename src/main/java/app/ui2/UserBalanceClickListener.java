/*
 * Handles two buttons of the user balance screen, chosen by mode. Mode 0 buys, acting only while
 * needsRefresh is true. Any other mode opens the help center under "ORDER" and tracks the tap.
 */
package app.ui2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.UserBalanceActivity;

public final class UserBalanceClickListener implements View.OnClickListener {
    public final UserBalanceActivity activity;
    public final int mode;

    public UserBalanceClickListener(UserBalanceActivity userBalanceActivity, int i) {
        this.mode = i;
        this.activity = userBalanceActivity;
    }

    @Override
    public void onClick(View view) {
        UserBalanceActivity userBalanceActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (userBalanceActivity.needsRefresh) {
                    AnalyticsTracker.getInstance(userBalanceActivity).trackDetailed(userBalanceActivity.tag, "botao", "click", "comprar-rotativos", null, false);
                    // The flag is cleared before navigating, so repeated taps open the product
                    // list at most once until needsRefresh is set true again.
                    userBalanceActivity.needsRefresh = false;
                    userBalanceActivity.openProductListWithTitle(null, "ORDER", null);
                    return;
                }
                return;
            default:
                int i = UserBalanceActivity.RESULT_NONE;
                // Here navigation happens before tracking, the reverse of the mode 0 order.
                userBalanceActivity.openHelpCenter("ORDER", null);
                AnalyticsTracker.getInstance(userBalanceActivity).trackDetailed(userBalanceActivity.tag, "botao", "click", "ajuda", null, false);
                return;
        }
    }
}

/*
 * Click handler for SuspendedAccountHistoryActivity with two actions chosen by kind: 0 opens
 * payment method selection for a chargeback, and any other value opens the pending payment for the
 * activity's pending order.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.activity.SuspendedAccountHistoryActivity;

public final class SuspendedHistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final SuspendedAccountHistoryActivity activity;

    public SuspendedHistoryClickListener(SuspendedAccountHistoryActivity suspendedAccountHistoryActivity, int i) {
        this.kind = i;
        this.activity = suspendedAccountHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        SuspendedAccountHistoryActivity suspendedAccountHistoryActivity = this.activity;
        switch (i) {
            case 0:
                Intent intent = new Intent(suspendedAccountHistoryActivity, SelectPaymentMethodActivity.class);
                // The extras give SelectPaymentMethodActivity the payment type and, under
                // MARKET_PLACE_ITEM_VALUE, the amount from getTotal1.
                intent.putExtra("paymentType", "CHARGEBACK");
                intent.putExtra("MARKET_PLACE_ITEM_VALUE", suspendedAccountHistoryActivity.getTotal1());
                // Request code 303 lets the activity's onActivityResult tell this result apart
                // from others.
                suspendedAccountHistoryActivity.startActivityForResult(intent, 303);
                suspendedAccountHistoryActivity.transitionFromRight();
                return;
            default:
                // Every kind other than 0 lands here.
                suspendedAccountHistoryActivity.openPendingPayment(suspendedAccountHistoryActivity.getPendingOrder());
                return;
        }
    }
}

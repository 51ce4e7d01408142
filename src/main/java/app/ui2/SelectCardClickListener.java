/*
 * Two buttons of the payment card selection screen share this listener. Mode 0 opens the payment
 * form. Any other mode acts only once a payment method has been selected.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity;

public final class SelectCardClickListener implements View.OnClickListener {
    public final SelectPaymentCardActivity activity;
    public final int mode;

    public SelectCardClickListener(SelectPaymentCardActivity selectPaymentCardActivity, int i) {
        this.mode = i;
        this.activity = selectPaymentCardActivity;
    }

    @Override
    public void onClick(View view) {
        SelectPaymentCardActivity selectPaymentCardActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = SelectPaymentCardActivity.INITIAL_VALUE;
                selectPaymentCardActivity.openPaymentForm();
                return;
            default:
                // With no selected payment method the click does nothing. Otherwise it calls
                // onConnectivityChanged(true) on the activity.
                if (selectPaymentCardActivity.selectedPaymentMethod != null) {
                    selectPaymentCardActivity.onConnectivityChanged(true);
                    return;
                }
                return;
        }
    }
}

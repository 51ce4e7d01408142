/*
 * Handles three taps on the vehicle fines detail screen, chosen by action code. Code 0 opens the
 * fines FAQ, 1 reopens the activity's pending order if there is one, and any other code opens the
 * payment options sheet for the current fines checkout. The payment branch is guarded by the
 * activity's clickEnabled flag. It clears the flag once payment options exist, so repeat taps do
 * nothing until the activity sets it again.
 */
package app.ui2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.sheets.PaymentOptionsSheet;
import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentOption;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;

import java.util.List;
import java.util.Locale;

public final class VehicleFinesClickListener implements android.view.View.OnClickListener {
    public final VehicleFinesDetailActivity activity;

    public final int action;

    public VehicleFinesClickListener(VehicleFinesDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                VehicleFinesDetailActivity a = activity;
                int i1 = VehicleFinesDetailActivity.DEFAULT_FLAG;
                a.openFaq("FINES", null);
                break;
            }
            case 1: {
                VehicleFinesDetailActivity a = activity;
                Order order = a.order;
                if (order != null) {
                    a.openPendingOrder(order);
                }
                break;
            }
            default: {
                VehicleFinesDetailActivity a = activity;
                int i1 = VehicleFinesDetailActivity.DEFAULT_FLAG;
                // When there is no checkout, or it has no payment options, nothing happens and
                // clickEnabled stays true. The event and the flag change still happen when the
                // sheet itself is null.
                if (a.clickEnabled) {
                    VehicleTaxesCheckout vehicleTaxesCheckout = a.vehicleTaxesCheckout;
                    List<PaymentOption> paymentOptions = null;
                    if (vehicleTaxesCheckout != null) {
                        paymentOptions = vehicleTaxesCheckout.getPaymentOptions();
                    }
                    if (paymentOptions != null) {
                        PaymentOptionsSheet sheet = a.dialog;
                        if (sheet != null) {
                            sheet.open(
                                    a,
                                    paymentOptions,
                                    "FINES".toLowerCase(Locale.ROOT)
                            );
                        }
                        AnalyticsTracker.getInstance(a).logEvent("purchase_intent_fines");
                        a.clickEnabled = false;
                    }
                }
                break;
            }
        }
    }
}

package tasks;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.InsuranceDetailActivity;
import br.com.dormerix.zonaazul.activity.InsuranceReceiptActivity;

/**
 * Delayed steps of the insurance screens. Kind 15: the plan detail, once shown, reports its screen
 * view. Kind 16: the receipt polls the order status again.
 */
public final class DelayedRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                InsuranceDetailActivity activity = (InsuranceDetailActivity) target;
                if (!activity.isFinishing()) {
                    AnalyticsTracker.getInstance(activity).logScreen(activity, activity.tag);
                }
                break;
            }
            case 16: {
                InsuranceReceiptActivity activity = (InsuranceReceiptActivity) target;
                // A closed receipt stops polling.
                if (!activity.isFinishing()) {
                    activity.fetchOrderStatus();
                }
                break;
            }
            default:
                break;
        }
    }
}

package base;

import android.view.View;

import br.com.dormerix.zonaazul.activity.InsuranceReceiptActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;

/**
 * Receipt buttons: kind 0 lets the user pick another payment method, kind 1 retries the payment
 * with the method shown. Either way the payment flow ends in the receipt's trackSlideToPay, which
 * posts the insurance payment.
 */
public final class InsuranceReceiptClickListener implements View.OnClickListener {

    public final InsuranceReceiptActivity activity;
    public final int kind;

    public InsuranceReceiptClickListener(InsuranceReceiptActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                startPayment(activity, null);
                break;
            case 1:
                startPayment(activity, activity.binding.getPaymentMethod());
                break;
            default:
                break;
        }
    }

    /** A null method sends the user to the payment method list first. */
    public static void startPayment(InsuranceReceiptActivity activity, PaymentMethod paymentMethod) {
        ProductBuyRequest request = new ProductBuyRequest();
        request.setPaymentType("INSURANCE");
        request.setPaymentMethod(paymentMethod);
        // The plan's monthly premium is the amount the payment screens show
        if (activity.plan != null) {
            request.setMarketPlaceValue(activity.plan.getMonthlyPremium());
        }
        activity.startProductBuy(request, 235);
    }
}

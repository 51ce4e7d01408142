package app.sheets;

import br.com.dormerix.zonaazul.model.PaymentOption;

/**
 * Callbacks from the payment options sheet to its owner; onDismiss (DismissCallback) once the sheet has closed.
 */
public interface PaymentOptionListener extends app.util.messages.DismissCallback {
    void onDismiss2();
    void onNext();
    void onOptionChanged(PaymentOption paymentOption);
    void onRetry();
    void onSelect(PaymentOption paymentOption);
}

package listeners;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.ValidatePaymentActivity;
import br.com.dormerix.zonaazul.activity.ValidatePaymentSecurityCodeActivity;

/**
 * Click listener of the payment screens, chosen by kind. Kind 9: the submit button of
 * ValidatePaymentActivity, which starts the card validation. A card that needs its security code
 * first asks for it (request 424, which starts the validation on return); otherwise the 3DS
 * fingerprint validation starts at once.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 9) {
            ValidatePaymentActivity activity = (ValidatePaymentActivity) target;
            if (activity.methodStatus != null && Boolean.TRUE.equals(activity.methodStatus.getSecurityCodeRequired())) {
                Intent intent = new Intent(activity, ValidatePaymentSecurityCodeActivity.class);
                intent.putExtra("productBuyRequest", activity.buyRequest);
                activity.startActivityForResult(intent, 424);
                activity.applyOpenTransition();
            } else {
                activity.startFingerprintValidation();
            }
        }
    }
}

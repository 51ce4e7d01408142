/*
 * Runs one of two no-argument actions on an activation screen, picked by the kind given at
 * construction. Kind 0 opens payment method selection for an activation, and any other kind
 * continues the activation directly; both return Unit, as a Kotlin callback expects.
 */
package app.ui2;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.model.Extend;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements Function0 {
      public final int kind;

    public final ActivationActivityBase owner;

      public ConfirmClickListener(ActivationActivityBase activationActivityBase, int kind) {
          this.kind = kind;
          this.owner = activationActivityBase;
    }

    @Override
    public final Object invoke() {
          switch (kind) {
              case 0:
                  Intent intent = new Intent(owner, SelectPaymentMethodActivity.class);
                  intent.putExtra("paymentType", "ACTIVATION");
                  Extend extend = owner.getSelectedExtend();
                  // With no selected extension the product extra is still put, holding null,
                  // rather than being left out.
                  intent.putExtra("product", extend != null ? extend.getProduct() : null);
                  // The returning payment screen's result is delivered to the owner under request
                  // code 301.
                  owner.startActivityForResult(intent, 301);
                  return Unit.INSTANCE;
              default:
                  owner.continueActivation();
                  return Unit.INSTANCE;
          }
    }
}

/*
 * Turns clicks on the activation-balance screen into one of three actions, picked by the kind
 * fixed at construction: kind 0 opens the product list for a result, kind 1 closes the screen, and
 * any other kind opens the help center. Every action works on the ActivationBalanceCheckActivity
 * passed in.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity;
import br.com.dormerix.zonaazul.activity.ProductListActivity;
import br.com.dormerix.zonaazul.model.ActivationFunds;

public final class ActivationBalanceClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivationBalanceCheckActivity activity;

    public ActivationBalanceClickListener(ActivationBalanceCheckActivity activationBalanceCheckActivity, int i) {
        this.kind = i;
        this.activity = activationBalanceCheckActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        String noProductType = null;
        ActivationBalanceCheckActivity activationBalanceCheckActivity = this.activity;
        switch (i) {
            case 0:
                // Single-shot: the flag is cleared before opening the product list
                if (activationBalanceCheckActivity.getClickEnabled()) {
                    activationBalanceCheckActivity.setClickEnabled(false);
                    Intent intent = new Intent(activationBalanceCheckActivity, ProductListActivity.class);
                    ActivationFunds funds = activationBalanceCheckActivity.getActivationFunds();
                    // With no activation funds loaded, the extra is still put, but it carries a
                    // null product type instead of being left out.
                    intent.putExtra("PRODUCT_TYPE_EXTRA", funds != null ? funds.getProductType() : noProductType);
                    intent.putExtra("paymentType", "ORDER");
                    // The product list's result returns to the activity's onActivityResult tagged
                    // with request code 232.
                    activationBalanceCheckActivity.startActivityForResult(intent, 232);
                    activationBalanceCheckActivity.transitionFromTop();
                }
                return;
            case 1:
                {
                    int stable = ActivationBalanceCheckActivity.$stable;
                    activationBalanceCheckActivity.finish();
                    return;
                }
            // Any kind other than 0 and 1 lands here.
            default:
                {
                    int stable = ActivationBalanceCheckActivity.$stable;
                    activationBalanceCheckActivity.openHelpCenter("DETALHE_ATIVACAO", null);
                    return;
                }
        }
    }
}

/*
 * Handles clicks on the insurance promotion dialog's buttons. openPromotedOffer is the shared step
 * that turns the dialog's promoted offer into an insurance detail screen, and the page's accept
 * call in AppContextJsInterface uses it too.
 */
package insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.dormerix.zonaazul.activity.InsuranceDetailActivity;
import br.com.dormerix.zonaazul.activity.dialog.InsurancePromotionDialog;
import br.com.dormerix.zonaazul.model.InsuranceOffer;

/**
 * Promotion dialog buttons: kind 0 declines and closes it, kind 1 accepts and opens the promoted
 * offer ("insuranceOfferPromoted") before closing.
 */
public final class InsuranceDialogClickListener implements View.OnClickListener {

    public final InsurancePromotionDialog dialog;
    public final int kind;

    public InsuranceDialogClickListener(InsurancePromotionDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 only closes the dialog.
        if (kind == 1) {
            openPromotedOffer(dialog);
        }
        dialog.finish();
    }

    public static void openPromotedOffer(InsurancePromotionDialog dialog) {
        InsuranceOffer offer = dialog.getIntent().getParcelableExtra("insuranceOfferPromoted");
        // Both ids are checked because putLong below unboxes them; if the offer or either id is
        // missing, nothing opens, though onClick still closes the dialog.
        if (offer == null || offer.getId() == null || offer.getPlanId() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("INSURANCE_OFFER_ID", offer.getId());
        bundle.putLong("INSURANCE_PLAN_ID", offer.getPlanId());
        Intent intent = new Intent(dialog, InsuranceDetailActivity.class);
        intent.putExtra("INSURANCE_BUNDLE", bundle);
        dialog.startActivity(intent);
    }
}

/*
 * Casts target to the screen that the kind names, so a listener built with a mismatched target
 * throws ClassCastException on click, and kinds other than 7 and 8 do nothing. Both branches start
 * another screen for a result, so what the user does there comes back through the launching
 * activity's result handling, not through this listener.
 */
package clicks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.dormerix.zonaazul.activity.InsuranceCancellationActivity;
import br.com.dormerix.zonaazul.activity.InsuranceDetailActivity;
import br.com.dormerix.zonaazul.activity.InsuranceReceiptActivity;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;

/**
 * Main buttons of two insurance screens. Kind 7: the cancellation confirm button opens the
 * slide-to-confirm dialog with the cancellation texts (answered under request code 262). Kind 8:
 * the hire button of the plan detail opens the receipt with the loaded offer and plan.
 */
public final class InsuranceActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public InsuranceActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                InsuranceCancellationActivity activity = (InsuranceCancellationActivity) target;
                Intent intent = new Intent(activity, CancelDialog.class);
                // If the cancellation info has not loaded yet, the dialog gets only the style
                // extra, with no title or message.
                if (activity.cancelInfo != null) {
                    intent.putExtra("title", activity.cancelInfo.getTitle());
                    intent.putExtra("message", activity.cancelInfo.getMessage());
                }
                intent.putExtra("style", "CANCEL");
                activity.startActivityForResult(intent, 262);
                break;
            }
            case 8: {
                InsuranceDetailActivity activity = (InsuranceDetailActivity) target;
                // Nothing to hire until the detail request has answered.
                if (activity.offer == null || activity.plan == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("INSURANCE_PLAN", activity.plan);
                bundle.putParcelable("INSURANCE_SELECTED_OFFER", activity.offer);
                // getPolicyId returns a boxed Long, so this check keeps putLong from throwing
                // NullPointerException on unboxing; a plan with no policy leaves the key out of
                // the bundle.
                if (activity.plan.getPolicyId() != null) {
                    bundle.putLong("INSURANCE_POLICY_ID", activity.plan.getPolicyId());
                }
                // The offer and plan ids are primitive longs, so they are always added, unlike the
                // policy id.
                bundle.putLong("INSURANCE_OFFER_ID", activity.offerId);
                bundle.putLong("INSURANCE_PLAN_ID", activity.planId);
                Intent intent = new Intent(activity, InsuranceReceiptActivity.class);
                intent.putExtra("INSURANCE_BUNDLE", bundle);
                // Request code 200 marks the receipt's result for InsuranceDetailActivity. The
                // transition runs after the start call, so the receipt slides in from the right.
                activity.startActivityForResult(intent, 200);
                activity.transitionFromRight();
                break;
            }
            default:
                break;
        }
    }
}

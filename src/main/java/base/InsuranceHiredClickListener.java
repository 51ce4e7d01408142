package base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.dormerix.zonaazul.activity.InsuranceCancellationActivity;
import br.com.dormerix.zonaazul.activity.InsuranceHiredDetailActivity;

/**
 * Buttons of the hired insurance detail, by kind: 0 documents (the quick guide page), 1 assistance
 * (dials the assistance phone), 2 cancel (opens the cancellation of the policy), 3 policy (the
 * quick guide file), 4 terms (the quick guide page) and 5 contact (dials the contact phone). Until
 * the detail has loaded there is nothing to act on.
 */
public final class InsuranceHiredClickListener implements View.OnClickListener {

    public final InsuranceHiredDetailActivity activity;
    public final int kind;

    public InsuranceHiredClickListener(InsuranceHiredDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.offer == null || activity.plan == null) {
            return;
        }
        switch (kind) {
            case 0:
            case 4:
                activity.openWebView(activity.offer.getTitle(), activity.plan.getQuickGuideUrl(), activity.tag, null, false);
                break;
            case 1:
                activity.dialPhone(activity.offer.getAssistancePhone());
                break;
            case 2: {
                Intent intent = new Intent(activity, InsuranceCancellationActivity.class);
                intent.putExtra("policyId", activity.plan.getPolicyId());
                intent.putExtra("title", activity.offer.getTitle());
                activity.startActivityForResult(intent, 261);
                activity.transitionFromRight();
                break;
            }
            case 3: {
                String url = activity.plan.getQuickGuideDownloadUrl();
                if (url != null) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            }
            case 5:
                activity.dialPhone(activity.offer.getContactPhone());
                break;
            default:
                break;
        }
    }
}

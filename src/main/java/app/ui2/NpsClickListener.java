/*
 * Handles clicks in NpsActivity, with kind choosing the button. Kind 0 closes the panel only if it
 * is open, and kind 1 always goes back. Kind 2 drives the rating flow through the activity's step
 * field. The default kind posts an EmptyHolderC event and then opens the referral code or a share
 * sheet.
 */
package app.ui2;

import android.view.View;

import app.intercom.AnalyticsLogger;

import br.com.dormerix.zonaazul.activity.NpsActivity;

import br.com.dormerix.zonaazul.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import app.events.EmptyHolderC;

public final class NpsClickListener implements View.OnClickListener {
    public final int kind;
    public final NpsActivity activity;

    public NpsClickListener(NpsActivity npsActivity, int kind) {
        this.kind = kind;
        this.activity = npsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The flag is cleared before going back, so a second click while the panel is open
                // does nothing.
                if (this.activity.panelVisible) {
                    this.activity.panelVisible = false;
                    this.activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                NpsActivity npsActivity = this.activity;
                int i = NpsActivity.REQUEST_CODE;
                npsActivity.onBackPressed();
                return;
            case 2:
                NpsActivity npsActivity2 = this.activity;
                if (npsActivity2.step == 0) {
                    // Step 0 reads the chosen star count and hides the stars. It then picks the
                    // next step from a configured threshold.
                    int stars = npsActivity2.binding.stars.stars;
                    npsActivity2.binding.stars.setVisibility(View.GONE);
                    int threshold = (int) AppUtils.getConfigLong("nps_threshold");
                    // A configured value of 0 falls back to 4. The long is cast to int.
                    if (threshold == 0) {
                        threshold = 4;
                    }
                    // With threshold 4, a rating of 4 or more goes to step 3, exactly 3 goes to
                    // step 2, and 0 to 2 go to step 1.
                    if (stars >= threshold) {
                        npsActivity2.step = 3;
                    } else if (stars == threshold - 1) {
                        npsActivity2.step = 2;
                    } else {
                        npsActivity2.step = 1;
                    }
                    npsActivity2.animatePanel(true, true);
                } else if (npsActivity2.step == 1) {
                    AnalyticsLogger.displayMessageComposer2();
                } else if (npsActivity2.step == 2) {
                    AnalyticsLogger.displayMessageComposer2();
                } else if (npsActivity2.step == 3) {
                    // Step 3 marks the activity as finishing before it shares or opens the
                    // referral and then closes. Step 4 does the same without setting finishing.
                    // Any other step does nothing.
                    npsActivity2.finishing = true;
                    // With a referrer uid, the referral code screen is opened; otherwise a share
                    // message is offered.
                    if (npsActivity2.referrerUid != null) {
                        npsActivity2.openReferralCode(false, false);
                    } else {
                        npsActivity2.shareText("Compartilhe", BaseActivity.buildShareMessage(), false);
                    }
                    npsActivity2.finish();
                } else if (npsActivity2.step == 4) {
                    if (npsActivity2.referrerUid != null) {
                        npsActivity2.openReferralCode(false, false);
                    } else {
                        npsActivity2.shareText("Compartilhe", BaseActivity.buildShareMessage(), false);
                    }
                    npsActivity2.finish();
                }
                return;
            default:
                NpsActivity npsActivity3 = this.activity;
                int i3 = NpsActivity.REQUEST_CODE;
                // The event is posted before the referral or share action runs.
                EventBus.getDefault().post(new EmptyHolderC());
                if (npsActivity3.referrerUid != null) {
                    npsActivity3.openReferralCode(false, false);
                    return;
                } else {
                    npsActivity3.shareText("Compartilhe", BaseActivity.buildShareMessage(), false);
                    return;
                }
        }
    }
}

/*
 * Shows the activation-credits confirmation after a success. It vibrates once, shows an overlay
 * message with a duration argument of 1500 and the tag SUCCESS, and passes two order flags read
 * from the intent to a DismissListener that reacts when the message goes away. Kind 0 and every
 * other kind share this path. Only kind 0 also reloads the activity's data and sets
 * activationConfirmed. The kind reaches DismissListener as 0 or 1.
 */
package app.ui2;

import android.content.Intent;

import br.com.dormerix.zonaazul.utils.LocationUtils;
import br.com.jalravo.bhz.R;
import app.analytics2.DialogFactory;
import app.util.messages.AlertDialogHelper;

public final class ActivationSuccessTask implements Runnable {
    public final int kind;
    public final BaseMainActivity activity;
    public final Intent intent;

    public ActivationSuccessTask(BaseMainActivity baseMainActivity, Intent intent, int i) {
        this.kind = i;
        this.activity = baseMainActivity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        int i = this.kind;
        long[] vibrationPattern = LocationUtils.vibrationPatternSingle;
        Intent intent = this.intent;
        BaseMainActivity baseMainActivity = this.activity;
        boolean fallback = false;
        switch (i) {
            case 0:
                {
                    LocationUtils.vibrate(baseMainActivity, vibrationPattern);
                    // A null intent counts as false for both ORDER_NPS and ORDER_BRAND_AMBASSADOR,
                    // so the dismiss step then sees neither flag.
                    boolean orderNps = intent != null ? intent.getBooleanExtra("ORDER_NPS", false) : false;
                    boolean brandAmbassador = intent != null ? intent.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false) : false;
                    int stable = AlertDialogHelper.$stable;
                    AlertDialogHelper dialog = DialogFactory.createOverlayView(baseMainActivity, null);
                    AlertDialogHelper.showMessage(dialog, baseMainActivity.getString(R.string.global_confirmation),
                            baseMainActivity.getString(R.string.public_parking_activation_credits_confirmation_message), 1500L,
                            "SUCCESS", 16);
                    // The listener is attached after showMessage has been called. It receives
                    // brandAmbassador before orderNps, the reverse of the order in which they are
                    // read above.
                    dialog.setOnDismissListener(new DismissListener(baseMainActivity, brandAmbassador, orderNps, 0));
                    baseMainActivity.reloadData();
                    // Only this branch sets the flag, and it does so after reloadData has been
                    // called.
                    baseMainActivity.activationConfirmed = true;
                    return;
                }
            default:
                {
                    LocationUtils.vibrate(baseMainActivity, vibrationPattern);
                    boolean orderNps = intent != null ? intent.getBooleanExtra("ORDER_NPS", false) : false;
                    // fallback is still false here, so a null intent again gives false, the same
                    // as in kind 0.
                    boolean brandAmbassador = intent != null ? intent.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false) : fallback;
                    int stable = AlertDialogHelper.$stable;
                    AlertDialogHelper dialog = DialogFactory.createOverlayView(baseMainActivity, null);
                    AlertDialogHelper.showMessage(dialog, baseMainActivity.getString(R.string.global_confirmation),
                            baseMainActivity.getString(R.string.public_parking_activation_credits_confirmation_message), 1500L,
                            "SUCCESS", 16);
                    dialog.setOnDismissListener(new DismissListener(baseMainActivity, brandAmbassador, orderNps, 1));
                    return;
                }
        }
    }
}

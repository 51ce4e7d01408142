/*
 * Reloads an ActivationDetailActivity's activation when a question sheet or message it shows is
 * dismissed, but only if the activity has set its reloadOnDismiss flag.
 */
package app.ui2;

import app.sheet.MicroInsuranceQuestionSheetListener;
import app.util.messages.DismissCallback;

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity;

public final class ActivationDetailDismissListener implements MicroInsuranceQuestionSheetListener, DismissCallback {
    public final ActivationDetailActivity activity;

    public ActivationDetailDismissListener(final ActivationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        final ActivationDetailActivity activity = this.activity;

        if (activity.reloadOnDismiss) {
            // Clearing the flag before reloading means one request gives one reload, and a later
            // dismissal without a new request does nothing.
            activity.reloadOnDismiss = false;
            activity.reloadActivation();
        }
    }
}

/*
 * Handles the negative button of the bank-slip cancel confirmation that
 * PendingBankSlipClickListener builds. It logs a cancel click under the screen name that listener
 * computed, using the hosting activity's tracking parameters, and then dismisses the dialog
 * without cancelling anything.
 */
package app.ui2;

import android.content.DialogInterface;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;

public final class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final PendingBankSlipClickListener parent;

    public final String screenName;

    public CancelDialogClickListener(PendingBankSlipClickListener parent, String screenName) {
        this.parent = parent;
        this.screenName = screenName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichSelected) {
        PendingBankSlipActivity a = this.parent.activity;
        AnalyticsTracker.getInstance(a).trackEvent(
                screenName,
                "alerta",
                "click",
                "cancelar",
                a.trackingParams,
                false
        );
        dialogInterface.dismiss();
    }
}

/*
 * Reloads quote data on an InsurerQuoteActivity when run. Both branches of the mode switch call
 * requestInsuranceData with false, so the mode value does not change the outcome.
 */
package app.insurer.ui;

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity;

public final class HideLoadingRunnable implements Runnable {
    public final int mode;
    public final InsurerQuoteActivity activity;

    public HideLoadingRunnable(InsurerQuoteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        InsurerQuoteActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int stability = InsurerQuoteActivity.stability;
                // False is the only argument this class passes to the reload.
                activity.requestInsuranceData(false);
                return;
            }
            default: {
                int stability = InsurerQuoteActivity.stability;
                activity.requestInsuranceData(false);
                return;
            }
        }
    }
}

/*
 * A click handler for NoConnectionDetailActivity whose index picks the action. Indexes 0 and 1
 * both send an SMS to smsNumber with the binding's subtitle, and any other index dials uraNumber.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.NoConnectionDetailActivity;

public final class NoConnectionClickListener implements View.OnClickListener {
    public final int index;
    public final NoConnectionDetailActivity activity;

    public NoConnectionClickListener(NoConnectionDetailActivity noConnectionDetailActivity, int i) {
        this.index = i;
        this.activity = noConnectionDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Cases 0 and 1 run the same call. Only other values, including negative ones, reach the
        // dial branch.
        switch (this.index) {
            case 0:
                NoConnectionDetailActivity noConnectionDetailActivity = this.activity;
                // The message is the plate shown as the screen's subtitle.
                noConnectionDetailActivity.sendSms(noConnectionDetailActivity.smsNumber, noConnectionDetailActivity.binding.subtitle);
                break;
            case 1:
                NoConnectionDetailActivity noConnectionDetailActivity2 = this.activity;
                noConnectionDetailActivity2.sendSms(noConnectionDetailActivity2.smsNumber, noConnectionDetailActivity2.binding.subtitle);
                break;
            default:
                NoConnectionDetailActivity noConnectionDetailActivity3 = this.activity;
                noConnectionDetailActivity3.dialPhone(noConnectionDetailActivity3.uraNumber);
                break;
        }
    }
}

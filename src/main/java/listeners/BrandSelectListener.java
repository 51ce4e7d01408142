package listeners;

import android.view.View;

import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity;

/**
 * Actions of the brand picker screen, selected by kind: 6 is the back button and 12 the delayed
 * close after Back. (Row clicks go to app.callbacks.MultiCallback kind 10.)
 */
public final class BrandSelectListener implements View.OnClickListener, Runnable {
    public final DealershipsBrandActivity activity;
    public final int kind;

    public BrandSelectListener(DealershipsBrandActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // kind 6: the back button behaves like the system Back key.
        activity.onBackPressed();
    }

    @Override
    public void run() {
        // kind 12 closes the screen.
        activity.finish();
        activity.applyCloseTransition();
    }
}

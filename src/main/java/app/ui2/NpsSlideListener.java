package app.ui2;

import android.view.animation.Animation;

import br.com.dormerix.zonaazul.activity.NpsActivity;

/**
 * Ends a slide of the survey panel started by NpsActivity.animatePanel. A slide in marks the panel
 * as shown. A slide out either closes the survey, or, when the flow goes on (the rating was sent,
 * or the screen came back for the share step), shows the current step and slides the panel back in.
 */
public final class NpsSlideListener implements Animation.AnimationListener {
    public final NpsActivity activity;
    /** True when the panel slid out of view. */
    public final boolean slidOut;
    /** True when the flow goes on with the next step instead of closing. */
    public final boolean next;

    public NpsSlideListener(NpsActivity activity, boolean slidOut, boolean next) {
        this.activity = activity;
        this.slidOut = slidOut;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NpsActivity npsActivity = this.activity;
        // Cleared first, so the follow-up slide below is not dropped.
        npsActivity.animating = false;
        if (!slidOut) {
            npsActivity.panelVisible = true;
            return;
        }
        npsActivity.panelVisible = false;
        if (next) {
            npsActivity.showStep(npsActivity.step);
            npsActivity.animatePanel(false, false);
        } else {
            npsActivity.finish();
            npsActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

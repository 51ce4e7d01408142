package app.ui2;

import app.databinding.ActivationViews;

import android.view.MotionEvent;
import android.view.View;

import app.util.messages.MapController;
import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import touch.TouchListener;

public final class ActivationTouchListener implements TouchListener, MapController {
    public final ActivationActivity activity;

    public ActivationTouchListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        // Unused; read only for its class-loading side effect if any.
        int initialState = ActivationActivity.INITIAL_STATE;
        ActivationActivity activity = this.activity;
        // Keeps parent scrollers from taking the gesture away from the map.
        activity.getBinding().mapContainer.requestDisallowInterceptTouchEvent(true);
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 1 is ACTION_UP; the shake starts on press and stops on release, and
        // moves or cancels are ignored.
        if (action != 0) {
            if (action == 1) {
                activity.animateShake(false);
                return;
            }
            return;
        }
        activity.animateShake(true);
    }

    @Override
    public final void onStepChanged(int i) {
        ActivationActivity activity = this.activity;
        // Pending delayed work is cancelled before the new step is recorded, so an old callback
        // cannot act on the new step.
        DelayUtils.cancel(activity.secondaryHandler);
        activity.locationRequestStep = i;
        // Only step 1 resets the pending flags and asks for a fresh location; other steps just
        // record the step number.
        if (i == 1) {
            activity.locationPending2 = false;
            activity.pendingRetry = true;
            activity.locationPending = false;
            activity.requestLocationUpdate();
            ActivationViews activationViews = activity.activationViews;
            if (activationViews == null) {
                return;
            }
            View view = activationViews.progressView;
            if (view == null) {
                return;
            }
            // 0 is View.VISIBLE; the progress view is shown only when the views have been
            // inflated.
            view.setVisibility(0);
        }
    }
}

package app.ui2;

import app.databinding.ActivationSummaryBinding;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.util.messages.MapController;
import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;

public final class ActivationTouchListener implements GoogleMap.OnCameraMoveStartedListener, MapController, GoogleMap.OnMarkerClickListener {
    public final ActivationActivity activity;

    public ActivationTouchListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapTouch(MotionEvent motionEvent) {
        ActivationActivity activity = this.activity;
        // Keeps parent scrollers from taking the gesture away from the map.
        ((ViewGroup) activity.getBinding().mapContainer).requestDisallowInterceptTouchEvent(true);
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
    public final void onCameraMoveStarted(int i) {
        ActivationActivity activity = this.activity;
        // Pending delayed work is cancelled before the new step is recorded, so an old callback
        // cannot act on the new step.
        DelayUtils.cancel(activity.getDelayedHandler());
        activity.setLocationRequestStep(i);
        // Only step 1 (REASON_GESTURE, the user drags the map) resets the pending flags and asks
        // for a fresh location; other steps just record the step number.
        if (i == 1) {
            activity.setHasSelectedLocation(false);
            activity.setPendingRetry(true);
            activity.setLocationPending(false);
            activity.requestLocationUpdate();
            ActivationSummaryBinding activationViews = activity.getActivationViews();
            if (activationViews == null) {
                return;
            }
            View view = activity.getBinding().loadingIndicator;
            if (view == null) {
                return;
            }
            // 0 is View.VISIBLE; the progress view is shown only when the views have been
            // inflated.
            view.setVisibility(0);
        }
    }

    // The pin is drawn as a view over the map, so marker taps are consumed: the camera stays put
    // and no info window opens.
    @Override
    public final boolean onMarkerClick(Marker marker) {
        return true;
    }
}

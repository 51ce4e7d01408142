package app.ui2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;

import app.ui.parking.AnimationCallback;

/**
 * Runnable that changes the loading state of the debits screen; mode picks the change.
 */
public final class LoadingSlideRunnable implements Runnable {

    public final VehicleDebitsActivity screen;

    // Selects which loading state change this runnable applies.
    public final int mode;

    public LoadingSlideRunnable(final VehicleDebitsActivity screen, final int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                screen.getBinding().progressView.start();
                return;
            case 1:
                Animation animation;
                final View view = screen.getBinding().loadingSlideView;
                // Skip a view that is already gone, so no fade runs on a hidden view.
                if (view.getVisibility() != View.GONE) {
                    // Clear any running animation first so two fades never overlap on the view.
                    view.clearAnimation();
                    // Fade the loading view out after a short delay.
                    animation = new AlphaAnimation(1.0F, 0.0F);
                    animation.setStartOffset(1000L);
                    animation.setDuration(300L);
                    animation.setInterpolator(new LinearInterpolator());
                    // The callback runs when the fade ends; the view itself stays visible until
                    // then.
                    animation.setAnimationListener(new AnimationCallback(view, 0));
                    view.startAnimation(animation);
                }
                return;
            case 2:
                screen.getBinding().progressView.stop();
                return;
            default:
                final LoadingSlideView j = screen.getBinding().loadingSlideView;
                // Only change visibility when needed, which avoids a redundant layout pass.
                if (j.getVisibility() != View.VISIBLE) {
                    j.setVisibility(View.VISIBLE);
                }
        }
    }
}

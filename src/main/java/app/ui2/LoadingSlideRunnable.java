/*
 * Runs one of four loading-view steps on a VehicleDebitsActivity when posted, with the id given at
 * construction choosing the step. Ids 0 and 2 start and stop the shimmer on the binding, id 1
 * fades out the loading view, and every other id makes it visible. Each step reads the binding
 * when it runs, so it sees the views as they are at that moment.
 */
package app.ui2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import app.ui.parking.AnimationCallback;
import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;

public final class LoadingSlideRunnable implements Runnable {
    public final int classId;
    public final VehicleDebitsActivity screen;

    public LoadingSlideRunnable(VehicleDebitsActivity vehicleDebitsActivity, int i) {
        this.classId = i;
        this.screen = vehicleDebitsActivity;
    }

    @Override
    public final void run() {
        VehicleDebitsActivity vehicleDebitsActivity = this.screen;
        // Start and stop are separate ids, so the caller decides their order by the order in which
        // it posts the tasks.
        switch (this.classId) {
            case 0:
                vehicleDebitsActivity.getBinding().loadingShimmer.startShimmer();
                return;
            case 1:
                View loadingSlideView = vehicleDebitsActivity.getBinding().loading;
                // 8 is View.GONE, so the fade is skipped when the view is already gone.
                if (loadingSlideView.getVisibility() != 8) {
                    // Fade the loading view out after a short delay
                    loadingSlideView.clearAnimation();
                    Animation animation = new AlphaAnimation(1.0F, 0.0F);
                    // The fade waits 1000 ms and then runs for 300 ms, so it ends about 1.3 s
                    // after the task runs.
                    animation.setStartOffset(1000L);
                    animation.setDuration(300L);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setAnimationListener(new AnimationCallback(loadingSlideView, 0));
                    loadingSlideView.startAnimation(animation);
                }
                return;
            case 2:
                vehicleDebitsActivity.getBinding().loadingShimmer.stopShimmer();
                return;
            default:
                LoadingSlideView loadingSlideView2 = vehicleDebitsActivity.getBinding().loading;
                // 0 is View.VISIBLE, so visibility is set only when it differs from the current
                // value.
                if (loadingSlideView2.getVisibility() != 0) {
                    loadingSlideView2.setVisibility(0);
                    return;
                }
                return;
        }
    }
}

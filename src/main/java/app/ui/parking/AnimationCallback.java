/*
 * Each listener reacts only to an animation's end, and its `kind` value, fixed at construction,
 * picks one action on `target`: hiding a view, scheduling a pin report, or starting a rotation.
 */
package app.ui.parking;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.view.RotatingImageView;
import br.com.dormerix.zonaazul.view.compose.LoadingSlideView;

import app.util.messages.PinConfirmTask;
import app.util.messages.PinEnteredTask;


/**
 * `target` is cast to a different type for each kind, so the object passed in must match the kind
 * given with it.
 */
public final class AnimationCallback implements android.view.animation.Animation.AnimationListener {
    public final int kind;
    public final Object target;

    public AnimationCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((LoadingSlideView) this.target).setVisibility(8);
                break;
            case 1:
                ((WebViewActivity) this.target).binding.loadingView.setVisibility(8);
                break;
            // Kind 2 reports the entered pin after a delay, so it does not fire at the moment the
            // animation ends.
            case 2:
                // Waits 500 ms before reporting the pin, and only while a listener is set.
                PinConfirmTask task = (PinConfirmTask) this.target;
                if (task.pinView.listener != null) {
                    new Handler().postDelayed(new PinEnteredTask(task.pinView), 500L);
                }
                break;
            case 3:
                ((View) this.target).setVisibility(4);
                break;
            // Any kind other than 0 to 3 treats the target as a rotating image.
            default:
                ((RotatingImageView) this.target).startRotation();
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int kind = this.kind;
    }
}

/*
 * Follows the slide animations of an ErrorMessageView. Mode 0 matches the slide-in: it makes the
 * view visible when the animation starts, and when it ends it clears the view's animation and
 * calls LocationUtils.alert with vibrationPatternDouble. Any other mode matches the slide-out and
 * removes the view from its parent when it ends, so the banner leaves the hierarchy only after it
 * has finished moving away.
 */
package app.util.messages;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import br.com.dormerix.zonaazul.utils.LocationUtils;

public final class ErrorAnimationListener implements Animation.AnimationListener {

    public final int mode;

    public final ErrorMessageView owner;

    public ErrorAnimationListener(ErrorMessageView owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void onAnimationStart(Animation animation) {

        switch (mode) {

            case 0:

                owner.setVisibility(View.VISIBLE);

                break;

            default:

                break;
        }
    }

    @Override public final void onAnimationEnd(Animation animation) {

        switch (mode) {

            case 0:

                owner.clearAnimation();

                LocationUtils.alert(owner.getContext(), LocationUtils.vibrationPatternDouble);

                break;

            default:

                ((ViewGroup) owner.getParent()).removeView(owner);

                break;
        }
    }

    @Override public final void onAnimationRepeat(Animation animation) {

        switch (mode) {

            case 0:

                break;

            default:

                break;
        }
    }
}

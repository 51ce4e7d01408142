/*
 * Animates a SlideConfirmView back to rest over 250 ms with deceleration. The message fades from
 * its current alpha to fully opaque while the icon's left margin shrinks from its current value to
 * 0. Start values are read once in the constructor, so the animation must be created while the
 * view is in the state to animate from.
 */
package app.util.messages;

import app.databinding.DialogLayoutBinding;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

public final class SlideConfirmAnimation extends Animation {

    public final SlideConfirmView view;

    public final float startAlpha, endAlpha;

    public final int startMargin;

    public SlideConfirmAnimation(SlideConfirmView view) {

        this.view = view;

        setDuration(250);

        setInterpolator(new DecelerateInterpolator());

        DialogLayoutBinding b = view.binding;

        startAlpha = b.messageView.getAlpha();
        endAlpha = 1.0F;

        startMargin = ((RelativeLayout.LayoutParams) b.iconView.getLayoutParams()).leftMargin;
    }

    @Override public final void applyTransformation(float interpolatedTime, Transformation t) {

        DialogLayoutBinding b = view.binding;

        /* interpolation */
        b.messageView.setAlpha(startAlpha + ((endAlpha - startAlpha) * interpolatedTime));

        /* movement */
        ((RelativeLayout.LayoutParams) b.iconView.getLayoutParams()).leftMargin = (int) (startMargin +
                                                            (((0 - startMargin) * interpolatedTime)));
        // requestLayout applies the changed margin on every frame.
        b.iconView.requestLayout();
    }
}

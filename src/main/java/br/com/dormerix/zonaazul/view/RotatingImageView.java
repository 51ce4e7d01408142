/*
 * Spins the image a full turn around its own center in 1500 ms with an accelerate-decelerate curve
 * while it is visible. A rotation starts on construction, on attach and on setVisibility(VISIBLE).
 * startRotation first retires any earlier animation, and any other visibility cancels the current
 * one and drops it.
 */
package br.com.dormerix.zonaazul.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.parking.AnimationCallback;

public class RotatingImageView extends AppCompatImageView {

    public static final int DEFAULT_STATE = 0;

    public RotatingImageView(Context context) {
        this(context, null, 0);
    }

    public RotatingImageView(Context context, AttributeSet attr) {
        // DEFAULT_STATE is 0, passed as defStyleAttr, so no default style attribute is applied.
        this(context, attr, DEFAULT_STATE);
    }

    public RotatingImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        startRotation();
    }

    public RotateAnimation rotateAnimation;

    public final void startRotation() {
        // A view created GONE or INVISIBLE builds no animation here, so its rotation waits until
        // it is visible when attached or until setVisibility(VISIBLE) is called.
        if (getVisibility() != VISIBLE) return;

        if (rotateAnimation != null) {
            // Its end callback would start a rotation again, and cancel again, without end.
            rotateAnimation.setAnimationListener(null);
            rotateAnimation.cancel();
        }

        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setAnimationListener(new AnimationCallback(this, 4));
        clearAnimation();
        startAnimation(rotateAnimation);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            startRotation();
        } else {
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
                // With the field null, the next startRotation skips its cancel step and just
                // builds a new animation.
                rotateAnimation = null;
            }
        }
    }

}

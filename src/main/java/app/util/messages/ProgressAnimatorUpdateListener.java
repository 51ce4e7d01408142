/*
 * Drives a button's layout width from a ValueAnimator's integer value, and sets its alpha from how
 * far the width has moved, on every frame.
 */
package app.util.messages;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatButton;

public final class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppCompatButton button;

    public final int startWidth, endWidth;

    public final boolean reverse;

    public ProgressAnimatorUpdateListener(AppCompatButton button, int startWidth, int endWidth, boolean reverse) {
        this.button = button;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.reverse = reverse;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        int currentWidth = (int) valueAnimator.getAnimatedValue();
        button.getLayoutParams().width = (int) valueAnimator.getAnimatedValue();

        // Progress is the share of the way from startWidth to endWidth. Example: start 100, end
        // 300 and current 150 give 0.25 and alpha 1.5; with reverse it becomes 0.75 and alpha 4.5.
        float floatPosition = currentWidth - startWidth;
        floatPosition /= (endWidth - startWidth);

        if (reverse)
            floatPosition = 1.0F - floatPosition;

        button.setAlpha(floatPosition * 6.0F);

        // requestLayout makes the new layout width take effect.
        button.requestLayout();
    }
}

package app.util.messages;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the confirm button's grow or shrink animation (SlideConfirmView.animateButton): a
 * shrunk button is hidden again, a grown one stays shown.
 */
public final class ButtonRevealListener extends AnimatorListenerAdapter {
    public final View button;
    public final boolean show;

    public ButtonRevealListener(View button, boolean show) {
        this.button = button;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!show) {
            button.setVisibility(View.GONE);
        }
    }
}

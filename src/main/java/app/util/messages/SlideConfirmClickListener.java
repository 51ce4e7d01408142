package app.util.messages;

import android.view.View;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

/**
 * Clicks of a SlideConfirmView. Kind 0, a click on the slider itself (as accessibility services
 * send instead of a drag), shows the confirm button over the slider; kind 1, the confirm button,
 * confirms as a completed slide does.
 */
public final class SlideConfirmClickListener implements View.OnClickListener {
    public final SlideConfirmView slideView;
    public final int kind;

    public SlideConfirmClickListener(SlideConfirmView slideView, int kind) {
        this.slideView = slideView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            slideView.animateButton(true);
            return;
        }
        ConfirmCallback callback = slideView.confirmListener;
        if (callback != null) {
            callback.onConfirm();
        }
    }
}

/*
 * Calls the SlideConfirmView's confirmListener on long click when one is set, and returns false so
 * the long click is not reported as consumed.
 */
package app.util.messages;

import android.view.View;

import br.com.dormerix.zonaazul.view.SlideConfirmView;

public final class SlideConfirmLongClickListener implements View.OnLongClickListener {

    public final SlideConfirmView slideView;

    public SlideConfirmLongClickListener(SlideConfirmView slideView) {
        this.slideView = slideView;
    }

    @Override
    public final boolean onLongClick(View view) {

        ConfirmCallback callback = slideView.confirmListener;

        if (callback != null)
            callback.onConfirm();

        return false;
    }
}

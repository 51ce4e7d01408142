/*
 * Holds a mode for a focus-change listener whose handler and two private helpers have empty
 * bodies, so focus changes have no effect here.
 */
package app.util.messages;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {

    /* values */
    public final int mode;

    public FocusListener(int mode) {
        this.mode = mode;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus) {
    }

    private void onFocusGained(View view, boolean hasFocus) {
    }

    private void onFocusLost(View view, boolean hasFocus) {
    }
}

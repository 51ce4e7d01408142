/*
 * Click handler that dismisses a BottomPanelView. Modes 0, 1 and any other value all lead to the
 * same dismiss() call, so the mode has no effect on what a click does.
 */
package app.sheet;

import android.view.View;

public final class DefaultClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The panel dismissed on every click; it is set once in the constructor and never replaced.
     */
    public final BottomPanelView owner;

    public DefaultClickListener(BottomPanelView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final BottomPanelView host;
        switch (mode) {
            case 1 -> {
                int h = BottomPanelView.defaultStyle;
                host = owner;
                host.dismiss();
            }
            default -> {
                int h = BottomPanelView.defaultStyle;
                host = owner;
                host.dismiss();
            }
            case 0 -> {
                int h = BottomPanelView.defaultStyle;
                host = owner;
                host.dismiss();
            }
        }
    }
}

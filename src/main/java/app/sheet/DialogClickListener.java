/*
 * Click handler that dismisses an OverlayView. Mode 0, mode 1 and every other value all reach the
 * same dismiss() call.
 */
package app.sheet;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * The overlay dismissed on each click; the mode stored beside it does not change what a click
     * does.
     */
    public final OverlayView owner;
    public final int mode;

    public DialogClickListener(OverlayView host, int mode) {
        this.owner = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        final OverlayView host;
        switch (mode) {
            case 1 -> {
                int n;
                host = owner;
                n = OverlayView.FLAG;
                host.dismiss();
            }
            default -> {
                int n;
                host = owner;
                n = OverlayView.FLAG;
                host.dismiss();
            }
            case 0 -> {
                int n;
                host = owner;
                n = OverlayView.FLAG;
                host.dismiss();
            }
        }
    }
}

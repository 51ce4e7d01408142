/*
 * Click handler for an InfoOverlayView. Mode 0 sets dismiss type 1 and any other mode sets dismiss
 * type 0; both then hide the overlay.
 */
package app.sheet;

import android.view.View;

public final class ToggleValueClickListener implements View.OnClickListener {

    public final int mode;
    public final InfoOverlayView owner;

    public ToggleValueClickListener(InfoOverlayView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final InfoOverlayView infoOverlay;
        switch (mode) {
            case 0 -> {
                infoOverlay = owner;
                // The dismiss type is stored before hide(), so it is already set when hiding
                // begins.
                infoOverlay.setDismissType(1);
                infoOverlay.hide();
            }
            default -> {
                infoOverlay = owner;
                infoOverlay.setDismissType(0);
                infoOverlay.hide();
            }
        }
    }
}

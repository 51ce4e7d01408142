/*
 * Click handler that calls dismissSheet() on an InsurerBonusSheet. All three switch branches do
 * the same thing, so any mode gives the same result.
 */
package app.sheet;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The sheet dismissed on each click; it is set once in the constructor.
     */
    public final InsurerBonusSheet owner;

    public DialogDismissClickListener(InsurerBonusSheet owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        final InsurerBonusSheet host;
        switch (mode) {
            case 1 -> {
                int l = OverlayView.FLAG;
                host = owner;
                host.dismissSheet();
            }
            default -> {
                int l = OverlayView.FLAG;
                host = owner;
                host.dismissSheet();
            }
            case 0 -> {
                int l = OverlayView.FLAG;
                host = owner;
                host.dismissSheet();
            }
        }
    }
}

package app.sheet;

import android.view.View;

/**
 * Every mode only dismisses the dialog sheet. The separate branches behave identically.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final DialogSheet owner;
    public final int mode;

    public DialogClickListener(DialogSheet host, int mode) {
        this.owner = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        final DialogSheet host;
        switch (mode) {
            case 1 -> {
                int n;
                host = owner;
                n = DialogSheet.FLAG;
                host.dismissSheet();
            }
            default -> {
                int n;
                host = owner;
                n = DialogSheet.FLAG;
                host.dismissSheet();
            }
            case 0 -> {
                int n;
                host = owner;
                n = DialogSheet.FLAG;
                host.dismissSheet();
            }
        }
    }
}

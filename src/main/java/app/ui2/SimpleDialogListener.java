package app.ui2;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog (kind 5: the notification settings hint).
 */
public final class SimpleDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public SimpleDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

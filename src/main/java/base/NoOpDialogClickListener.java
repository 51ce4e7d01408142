package base;

import android.content.DialogInterface;

/** Dialog button that only closes the dialog (the dialog closes itself). */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dismisses an ErrorMessageView on click, and mode 0 and every other mode act the same.
 * ErrorMessageView passes mode 1 for the overlay and mode 0 for the message.
 */
package app.util.messages;

import android.view.View;

public final class ErrorActionClickListener implements View.OnClickListener {

    public final int mode;

    public final ErrorMessageView owner;

    public ErrorActionClickListener(ErrorMessageView owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override public final void onClick(View view) {

        switch (mode) {

            case 0:

                owner.dismiss();

                break;

            default:

                owner.dismiss();

                break;
        }
    }
}

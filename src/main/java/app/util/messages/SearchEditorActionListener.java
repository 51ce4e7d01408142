/*
 * Handles the keyboard action key on a RegisterVehicleNumberBottomSheet. If the confirm button is
 * enabled, it hides the keyboard and, 300 ms later on the main thread, runs a RegisterVehicleTask
 * with 1 in mode 0 or 2 in any other mode.
 */
package app.util.messages;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final int mode;

    public final RegisterVehicleNumberBottomSheet owner;

    public SearchEditorActionListener(RegisterVehicleNumberBottomSheet owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        switch (mode) {

            case 0:

                if (owner.getBinding().confirmButton.isEnabled()) {

                    owner.hideKeyboard();

                    new Handler(Looper.getMainLooper()).postDelayed(new RegisterVehicleTask(owner, 1), 300);
                }

                // Returning true consumes the action even when the button is disabled.
                return true;

            default:

                if (owner.getBinding().confirmButton.isEnabled()) {

                    owner.hideKeyboard();

                    new Handler(Looper.getMainLooper()).postDelayed(new RegisterVehicleTask(owner, 2), 300);
                }

                return true;
        }
    }
}

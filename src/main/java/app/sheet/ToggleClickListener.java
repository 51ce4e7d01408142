/*
 * Click handler for a SlideConfirmBottomSheet. Modes 0 and 1 report onToggle(false) to the sheet's
 * listener, and any other mode reports onSubmit(). Every mode then dismisses the sheet.
 */
package app.sheet;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final SlideConfirmBottomSheet owner;

    public ToggleClickListener(SlideConfirmBottomSheet host, int mode) {
        this.mode = mode;
        this.owner = host;
    }

    @Override
    public final void onClick(View view) {
        final ToggleListener listener;
        switch (mode) {
            case 1 -> {
                final SlideConfirmBottomSheet host = owner;
                listener = host.listener;
                // The listener may be null; then nothing is reported, but dismiss() still runs.
                // The callback always comes before dismiss() is called.
                if (listener != null) {
                    listener.onToggle(false);
                }
                host.dismiss();
            }
            default -> {
                final SlideConfirmBottomSheet host = owner;
                listener = host.listener;
                if (listener != null) {
                    listener.onSubmit();
                }
                host.dismiss();
            }
            case 0 -> {
                final SlideConfirmBottomSheet host = owner;
                listener = host.listener;
                if (listener != null) {
                    listener.onToggle(false);
                }
                host.dismiss();
            }
        }
    }
}

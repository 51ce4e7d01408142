/*
 * Click handler for an InsurerNumberWheelBottomSheet. Modes 0 and 1 only call dismissSheet(), and
 * any other mode also posts a DelayedVisibilityRunnable built with kind 1.
 */
package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class DelayedTypeClickListener implements View.OnClickListener {

    public final int mode;
    public final InsurerNumberWheelBottomSheet owner;

    public DelayedTypeClickListener(InsurerNumberWheelBottomSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final InsurerNumberWheelBottomSheet sheet;
        switch (mode) {
            case 1 -> {
                int j = InsurerNumberWheelBottomSheet.defaultStyle;
                sheet = owner;
                sheet.dismissSheet();
            }
            default -> {
                int j = InsurerNumberWheelBottomSheet.defaultStyle;
                sheet = owner;
                sheet.dismissSheet();
                // The runnable is posted to the main looper with a 200 ms delay, so it runs on the
                // UI thread after dismissSheet() has already been called.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedVisibilityRunnable(sheet, 1), 200L);
            }
            case 0 -> {
                int j = InsurerNumberWheelBottomSheet.defaultStyle;
                sheet = owner;
                sheet.dismissSheet();
            }
        }
    }
}

/*
 * Click handler for an InsuranceBottomSheet. Every mode dismisses the sheet, and modes other than
 * 0 and 1 also post a DelayedVisibilityRunnable built with kind 0.
 */
package app.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class DelayedClickListener implements View.OnClickListener {

    public final int mode;
    public final InsuranceBottomSheet owner;

    public DelayedClickListener(InsuranceBottomSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final InsuranceBottomSheet sheet;
        switch (mode) {
            case 1 -> {
                final int i = InsuranceBottomSheet.FLAG;
                sheet = owner;
                sheet.dismiss();
            }
            default -> {
                final int i = InsuranceBottomSheet.FLAG;
                sheet = owner;
                sheet.dismiss();
                // The runnable is posted to the main looper and runs 200 ms after dismiss() has
                // been called, not inside this click.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedVisibilityRunnable(sheet, 0), 200L);
            }
            case 0 -> {
                final int i = InsuranceBottomSheet.FLAG;
                sheet = owner;
                sheet.dismiss();
            }
        }
    }
}

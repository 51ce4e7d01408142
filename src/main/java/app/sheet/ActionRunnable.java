/*
 * Runnable run later against a BottomSheetBase, with the action chosen by kind: 1 makes the sheet
 * visible, 0 tears it down, and any other value only clears the hidden flag. Teardown stops
 * animations on the sheet, its blockView and its contentView, sets it GONE, detaches it from the
 * activity's content view, and resets both the animating and hidden flags.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final BottomSheetBase owner;

    public ActionRunnable(BottomSheetBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final BottomSheetBase sheet;
        switch (kind) {
            case 1 -> {
                int f = BottomSheetBase.FLAG;
                sheet = owner;
                sheet.setVisibility(View.VISIBLE);
            }
            default -> {
                sheet = owner;
                sheet.hidden = false;
            }
            case 0 -> {
                int f = BottomSheetBase.FLAG;
                sheet = owner;
                sheet.clearAnimation();
                // blockView and contentView may each be null, so each is checked before its
                // animation is cleared.
                if (sheet.blockView != null) {
                    sheet.blockView.clearAnimation();
                }
                if (sheet.contentView != null) {
                    sheet.contentView.clearAnimation();
                }
                sheet.setVisibility(View.GONE);
                final var activity = sheet.activity;
                // When activity is null no parent is looked up, and the sheet stays attached
                // although it is already GONE.
                ViewGroup viewGroup = activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
                if (viewGroup != null) {
                    viewGroup.removeView(sheet);
                }
                sheet.animating = false;
                sheet.hidden = false;
            }
        }
    }
}

/*
 * Click handler tied to one ImageBottomSheet and to a mode fixed at construction; onClick switches
 * on that mode.
 */
package app.sheet;

import android.view.View;

/**
 * Both the default branch and mode 0 only dismiss the image sheet.
 */
public final class ImageBottomSheetClickListener implements View.OnClickListener {

    /**
     * Read only in onClick, and because it is final, each listener keeps the mode it was built
     * with.
     */
    public final int mode;
    public final ImageBottomSheet owner;

    public ImageBottomSheetClickListener(ImageBottomSheet owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final ImageBottomSheet sheet;
        switch (mode) {
            default -> {
                sheet = owner;
                sheet.dismiss();
            }
            case 0 -> {
                sheet = owner;
                sheet.dismiss();
            }
        }
    }
}

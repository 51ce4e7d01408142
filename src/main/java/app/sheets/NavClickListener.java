/*
 * Handles the tag cancel sheet's navigation buttons: index 0 slides the sheet, and any other index
 * moves its pager back.
 */
package app.sheets;

import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    public final int index;
    public final TagCancelSheet host;

    public NavClickListener(TagCancelSheet host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        TagCancelSheet host = this.host;
        switch (index) {
            case 0:
                int i = TagCancelSheet.defaultValue;
                host.animateSlide(true);
                return;
            default:
                // While isDismissing is true the step is always one page, so page 2 returns to
                // page 1; e.g. selectedOption 1 always goes to 0, and the pager animates the move.
                int i2 = TagCancelSheet.defaultValue;
                // Outside the cancel flow, page 2 goes straight back to page 0
                host.pager.setCurrentItem(host.selectedOption - (!host.isDismissing && host.selectedOption == 2 ? 2 : 1), true);
                return;
        }
    }
}

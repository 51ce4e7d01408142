package app.util.messages;

import android.view.View;

import adapters.DateHeaderItem;
import adapters.ItemRemovedListener;

/**
 * Click on an ItemSheet's header row (for example "all vehicles" of the statement filter): no
 * single item stays selected, the sheet's header listener is told and the sheet closes.
 */
public final class HeaderSelectListener implements ItemRemovedListener {
    public final ItemSheet sheet;

    public HeaderSelectListener(ItemSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemRemoved(View view, DateHeaderItem item, int position) {
        sheet.selectedItem = null;
        BonusKeyboardUpdateScope listener = sheet.headerListener;
        if (listener != null) {
            listener.onHeaderSelected();
        }
        sheet.adapter.notifyDataSetChanged();
        sheet.runSheetAnimation(true);
    }
}

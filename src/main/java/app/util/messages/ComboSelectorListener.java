package app.util.messages;

import android.view.View;

import app.activity.action.TollStatementResultCallback;

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;

import lists.ItemRemovedListener;
import lists.OnVehicleClickListener;

import loading.Context2;

/**
 * Handles item clicks and footer-item removal for an ItemSheet, and collapses the sheet after
 * either one.
 */
public final class ComboSelectorListener implements OnVehicleClickListener, ItemRemovedListener {
   public final ItemSheet selector;

   public ComboSelectorListener(ItemSheet selector) {
      this.selector = selector;
   }

   @Override
   public void onItemRemoved() {
      ItemSheet sheet = this.selector;
      BonusKeyboardUpdateScope header = sheet.headerListener;
      if (header != null) {
         // The header listener is assumed to be a TollStatementResultCallback; removal clears the
         // statement's vehicle filter.
         ZalreLorStatementActivity target = ((TollStatementResultCallback)header).activity;
         int stable = ZalreLorStatementActivity.stable;
         target.filterByVehicle(null);
      }

      sheet.adapter.notifyDataSetChanged();
      Context2 progress = sheet.progress;
      if (progress != null) {
         progress.refresh();
      }

      sheet.runSheetAnimation(true);
   }

   @Override
   public void onVehicleClick(View view, Object obj, int position) {
      br.com.dormerix.zonaazul.model.Comparable item = (br.com.dormerix.zonaazul.model.Comparable)obj;
      ItemSheet sheet = this.selector;
      // The selection is stored before the listener runs, so the listener already sees the new
      // item.
      sheet.selectedItem = item;
      ItemClickListener event = sheet.itemListener;
      if (event != null) {
         event.onItemClick(view, item);
      }

      sheet.adapter.notifyDataSetChanged();
      sheet.runSheetAnimation(true);
   }
}

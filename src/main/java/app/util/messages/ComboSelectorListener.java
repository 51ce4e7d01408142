/*
 * Connects the item sheet's adapter back to the sheet. An item click records the selection and
 * forwards it; a footer action notifies the footer and header listeners. Both paths redraw the
 * list and then close the sheet.
 */
package app.util.messages;

import android.view.View;

import app.activity.action.TollStatementResultCallback;

import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;

import adapters.DateHeaderItem;
import adapters.ItemRemovedListener;
import adapters.ItemClickListener;


public final class ComboSelectorListener implements ItemClickListener, ItemRemovedListener {
   public final ItemSheet selector;

   public ComboSelectorListener(ItemSheet selector) {
      this.selector = selector;
   }

   @Override
   public void onItemRemoved(View view, DateHeaderItem footer, int position) {
      ItemSheet sheet = this.selector;
      // The footer's own action (for example adding an account or asking for location) goes to
      // the sheet's footer listener.
      FooterClickListener footerListener = sheet.footerListener;
      if (footerListener != null) {
         footerListener.onFooterClick(view);
      }
      // A header listener, when set, is cast to the statement-screen callback, and that screen's
      // vehicle filter is cleared by passing null.
      BonusKeyboardUpdateScope header = sheet.headerListener;
      if (header != null) {
         ZalreLorStatementActivity target = ((TollStatementResultCallback)header).getActivity();
         target.filterByVehicle(null);
      }

      // The list is redrawn first. Then the footer loader is refreshed if addFooter created one,
      // and the sheet slides out through runSheetAnimation(true).
      sheet.adapter.notifyDataSetChanged();
      FooterRefresher progress = sheet.progress;
      if (progress != null) {
         progress.refresh();
      }

      sheet.runSheetAnimation(true);
   }

   @Override
   public void onItemClick(View view, Object obj, int position) {
      br.com.dormerix.zonaazul.model.Comparable item = (br.com.dormerix.zonaazul.model.Comparable)obj;
      ItemSheet sheet = this.selector;
      // The selection is stored before the listener runs, so the listener and the redraw below
      // both see the new item.
      sheet.selectedItem = item;
      app.util.messages.ItemClickListener event = sheet.itemListener;
      if (event != null) {
         event.onItemClick(view, item);
      }

      sheet.adapter.notifyDataSetChanged();
      sheet.runSheetAnimation(true);
   }
}

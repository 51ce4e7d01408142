/*
 * Click handler bound to the address search view. Whichever view it is attached to and whatever
 * index it holds, a click closes the search through dismissSearch().
 */
package app.util.messages;

import android.view.View;


public final class ActionClickListener implements View.OnClickListener {
   public final int index;
   public final AddressSearchView owner;

   public ActionClickListener(AddressSearchView owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      // Both the dimmed block and the dialog end the city search.
      AddressSearchView sheet = this.owner;
      switch (index) {
      case 0: {
         sheet.dismissSearch();
         return;
      }
      default: {
         sheet.dismissSearch();
         return;
      }
      }
   }
}

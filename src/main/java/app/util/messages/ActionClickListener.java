package app.util.messages;

import android.view.View;

import app.sheet.BottomSheetBase;

/**
 * Both indexes run the same action click on the owning sheet.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int index;
   public final CitySelectionSheet owner;

   public ActionClickListener(CitySelectionSheet owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      // The city sheet is handled through its base type, so onActionClick resolves to whatever the
      // subclass overrides.
      BottomSheetBase sheet = this.owner;
      switch (index) {
      case 0: {
         int q = CitySelectionSheet.stable;
         sheet.onActionClick();
         return;
      }
      default: {
         int q = CitySelectionSheet.stable;
         sheet.onActionClick();
         return;
      }
      }
   }
}

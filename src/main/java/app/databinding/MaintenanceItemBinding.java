/*
 * Shows one maintenance record as a date, an odometer reading and a group of reviewed parts.
 * setVariable stores the MaintenanceItem under variable id 135 and marks bit 1, and invalidateAll
 * marks bit 2. When either bit is pending, executeBindings reads the date, odometer and item list
 * from the record, formats them with PriceFormatter and pushes all three views together.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.CarPartReview;
import br.com.dormerix.zonaazul.model.MaintenanceItem;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.PartsGroupView;

import java.util.Date;
import java.util.List;

public final class MaintenanceItemBinding extends BoundViewBinding {
   public final TextView dateText;
   public final PartsGroupView partsGroup;
   public final TextView odometerText;
   public long dirtyFlags;


   public MaintenanceItemBinding(View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
   }

   /**
    * bindings holds four views: the root LinearLayout at 0, then the date text, the odometer text
    * and the PartsGroupView. Their layout tags are cleared after lookup.
    */
   private MaintenanceItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      ((LinearLayout)bindings[0]).setTag((Object)null);
      this.dateText = (TextView)bindings[1];
      this.dateText.setTag((Object)null);
      this.odometerText = (TextView)bindings[2];
      this.odometerText.setTag((Object)null);
      this.partsGroup = (PartsGroupView)bindings[3];
      this.partsGroup.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MaintenanceItem boundView = (MaintenanceItem)this.boundView;
      long itemFlags = dirtyFlags & 3L;
      String dateString = null;
      List<CarPartReview> items;
      String odometerString;
      if(itemFlags != 0L) {
         Long odometer;
         Date date;
         // A null record leaves odometer, date and list null, so the same formatting and update
         // path runs with null inputs instead of being skipped.
         if(boundView != null) {
            odometer = boundView.getOdometer();
            date = boundView.getDate();
            items = boundView.getItems();
         } else {
            odometer = null;
            date = null;
            items = null;
         }

         odometerString = PriceFormatter.formatKm(odometer);
         // The date is formatted only when present, using the MMMM/yyyy pattern: the full month
         // name, a slash and a four-digit year. A null date sends null text to the date view.
         if(date != null) {
            dateString = PriceFormatter.formatDatePattern("MMMM/yyyy", date);
         }
      } else {
         odometerString = null;
         items = null;
      }

      // All three views share one mask, so any change to the record refreshes the date, odometer
      // and parts list together.
      if(itemFlags != 0L) {
         TextViewBindingAdapter.setText(this.dateText, dateString);
         TextViewBindingAdapter.setText(this.odometerText, odometerString);
         this.partsGroup.setPartsGroup(items);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if(135 == variableId) {
         this.boundView = (MaintenanceItem)variable;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(135);
         super.requestRebind();
         return true;
      }

      return false;
   }
}

/*
 * Binds one Integer variable, the maximum length, onto the inherited input field. setMaxLength
 * stores the value, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2
 * instead. executeBindings takes a snapshot of the bits, clears them, and applies the length only
 * when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;

public final class CurrencyInputBinding extends ComponentMoneyBinding {
   public long dirtyFlags;
   /**
    * Maps three layout view ids to slots 2, 3 and 4 of the binding array.
    */
   public static final SparseIntArray viewIds;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.numbers, 2);
      ids.put(R.id.currency, 3);
      ids.put(R.id.hit, 4);
   }

   public CurrencyInputBinding(DataBindingComponent component, View view, TextView textView, View childView, TextInputEditText editText) {
      super(component, view, textView, childView, editText);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Reading and clearing the bits under the lock means a setter running meanwhile either lands
      // in this snapshot or stays set for the next pass.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Integer maxLength = this.maxLength;
      long lengthFlags = dirtyFlags & 3L;
      // A null maxLength unboxes to 0, so clearing the variable passes 0 to the field instead of
      // failing.
      int length = lengthFlags != 0L ? ViewDataBinding.safeUnbox(maxLength) : 0;
      if(lengthFlags != 0L) {
         TextViewBindingAdapter.setMaxLength(this.inputField, length);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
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
   public final void setMaxLength(Integer maxLength) {
      this.maxLength = maxLength;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(136);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Any other id returns false, telling the caller this binding holds no such variable.
      if(136 == variableId) {
         this.setMaxLength((Integer)value);
         return true;
      } else {
         return false;
      }
   }
}

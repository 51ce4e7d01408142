/*
 * Binds a layout that holds only a submit button and has no variables. invalidateAll sets bit 1
 * and requests a rebind, executeBindings merely clears the bits, and setVariable accepts any id
 * without storing anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class SubmitButtonBinding extends ButtonOnlyBinding {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;


   static {
      // Registers the submit view id at binding index 1; no expression updates that view.
      viewIds.put(R.id.submit, 1);
   }

   public SubmitButtonBinding(DataBindingComponent bindingComponent, View root, AppCompatButton actionButton2) {
      super(bindingComponent, root, actionButton2);
   }

   /**
    * No view depends on any input, so a pass only clears the pending bits.
    */
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
   }
}

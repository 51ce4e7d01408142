/*
 * Binds a layout with two lists and a container but no variables. It tracks one dirty bit, which
 * invalidateAll sets and executeBindings clears without touching any view, so hasPendingBindings
 * is true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;

public final class FactorsBinding extends ComponentFactorsBinding {
   public static final SparseIntArray viewIds;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.list_factors, 1);
      ids.put(R.id.options_factors, 2);
   }

   public FactorsBinding(DataBindingComponent component, View view, RecyclerView firstList, RecyclerView secondList, RelativeLayout container) {
      super(component, view, firstList, secondList, container);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns true for every variable id and stores nothing, since there is no variable to
      // update.
      return true;
   }
}

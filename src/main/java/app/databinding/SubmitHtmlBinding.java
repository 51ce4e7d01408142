/*
 * Shows an HTML label as styled text above a submit button. setLabel stores the string, sets dirty
 * bit 1 and requests a rebind. executeBindings parses the label with Html.fromHtml and sets the
 * result on the message view whenever bit 1 or the full-rebind bit 2 is set.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

public final class SubmitHtmlBinding extends ButtonBinding {
   /**
    * All bits start set; the constructor's invalidateAll narrows this to bit 2 before the first
    * pass.
    */
   public long dirtyFlags = -1L;
   public final TextView messageView;
   public static final SparseIntArray viewIds;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.submit, 2);
   }

   public SubmitHtmlBinding(View view, DataBindingComponent component) {
       // Three slots: 0 is the root layout, 1 the message view, and 2 the submit button mapped by
       // its id.
       this(view, component, ViewDataBinding.mapBindings(component, view, 3, (ViewDataBinding.IncludedLayouts)null, viewIds));
   }

   private SubmitHtmlBinding(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (AppCompatButton)bindings[2]);
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      this.messageView = (TextView)bindings[1];
      this.messageView.setTag((Object)null);
      this.setRootTag(view);
      // Queues the first pass, which sets the message from whatever label is held at that point;
      // null gives empty text.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String label = this.label;
      long labelFlags = dirtyFlags & 3L;
      // A null label skips parsing and clears the message text. For example, "<b>Pay</b>" would
      // show Pay in bold.
      Spanned spanned = labelFlags != 0L && label != null ? Html.fromHtml(label) : null;
      if(labelFlags != 0L) {
         TextViewBindingAdapter.setText(this.messageView, spanned);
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
   public final void setLabel(String label) {
      this.label = label;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(53);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      if(53 == variableId) {
         this.setLabel((String)value);
         return true;
      } else {
         return false;
      }
   }
}

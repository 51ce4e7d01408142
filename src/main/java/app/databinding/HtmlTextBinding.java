/*
 * Renders an HTML string variable into a single TextView. setVariable stores the string under
 * variable id 137 and sets bit 1, and invalidateAll sets bit 2. When either bit is pending,
 * executeBindings converts the string with Html.fromHtml and sets the result.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HtmlTextBinding extends BoundViewBinding {
   /**
    * Bit 1 is the string variable and bit 2 a full refresh; the field holds all ones until the
    * constructor's invalidateAll.
    */
   public long dirtyFlags;
   public final TextView textView0;


   public HtmlTextBinding(View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
   }

   /**
    * Only one view is mapped, the root TextView at index 0, and its layout tag is cleared.
    */
   private HtmlTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      this.textView0 = (TextView)bindings[0];
      this.textView0.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // The locked snapshot-and-clear keeps a string set during this pass pending for the next
      // one.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String boundView = (String)this.boundView;
      long textFlags = dirtyFlags & 3L;
      // A null string is not passed to Html.fromHtml and clears the text. The single-argument overload is deprecated
      // on newer API levels.
      Spanned convertToString = textFlags != 0L && boundView != null ? Html.fromHtml(boundView) : null;
      if(textFlags != 0L) {
         TextViewBindingAdapter.setText(this.textView0, convertToString);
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
      // Any id other than 137 returns false and leaves the text untouched; a non-String value
      // fails the cast.
      if(137 == variableId) {
         this.boundView = (String)variable;
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(137);
         super.requestRebind();
         return true;
      }

      return false;
   }
}

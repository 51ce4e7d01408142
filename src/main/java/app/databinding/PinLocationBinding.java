/*
 * Binds a layout with no variables whose only job is to load the pin-location drawable into its
 * ImageView. The constructor calls invalidateAll, which sets bit 1 and requests a rebind.
 * executeBindings then hands the image view and the ic_pin_location resource to
 * UiUtils.setImageFromResource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.UiUtils;

import br.com.jalravo.bhz.R;

public final class PinLocationBinding extends BaseDataBinding {
   public long dirtyFlags;
   public final ImageView imageView0;


   public PinLocationBinding(View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
   }

   /**
    * Two views are mapped, the root LinearLayout and the image, and both have their layout tags
    * cleared.
    */
   private PinLocationBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      ((LinearLayout)bindings[0]).setTag((Object)null);
      this.imageView0 = (ImageView)bindings[1];
      this.imageView0.setTag((Object)null);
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

      // Bit 1 is set only by invalidateAll, so the image is loaded again only after an invalidate.
      if((dirtyFlags & 1L) != 0L) {
         ImageView imageView = this.imageView0;
         UiUtils.setImageFromResource(imageView, R.drawable.ic_pin_location, imageView);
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

   /**
    * There are no variables to store, so any id is reported as accepted and no state changes.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      return variableSet;
   }
}

/*
 * Shows an upload mask's title, description and image in a bottom sheet layout. setUploadMask
 * stores the mask, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes a snapshot of the bits and clears them, then reads the mask's fields and
 * picks a scale type from its position. It loads the mask's drawable only when a mask is present,
 * then writes the icon and both texts together.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.UploadMask;
import br.com.jalravo.bhz.R;

public final class UploadMaskItemBinding extends UploadMaskBinding {
   public final TextView descriptionView;
   /**
    * All bits start set; the constructor's invalidateAll narrows this to bit 2.
    */
   public long dirtyFlags = -1L;
   public static final SparseIntArray viewIds;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.block, 4);
      ids.put(R.id.bottomSheetBehavior, 5);
      ids.put(R.id.dialog, 6);
      ids.put(R.id.close_button, 7);
      ids.put(R.id.library, 8);
      ids.put(R.id.camera, 9);
   }

   public UploadMaskItemBinding(View view, DataBindingComponent component) {
       // Ten slots: 0 is the root coordinator layout, 1 to 3 are the tagged views bound here, and
       // 4 to 9 are the views mapped by id.
       this(view, component, ViewDataBinding.mapBindings(component, view, 10, (ViewDataBinding.IncludedLayouts)null, viewIds));
   }

   private UploadMaskItemBinding(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (View)bindings[4], (RelativeLayout)bindings[5], (RelativeLayout)bindings[9], (ImageView)bindings[7], (LinearLayout)bindings[6], (ImageView)bindings[2], (RelativeLayout)bindings[8], (TextView)bindings[1]);
      this.backIcon.setTag((Object)null);
      ((CoordinatorLayout)bindings[0]).setTag((Object)null);
      this.descriptionView = (TextView)bindings[3];
      this.descriptionView.setTag((Object)null);
      this.hintText.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      UploadMask uploadMask = this.uploadMask;
      long maskFlags = dirtyFlags & 3L;
      Drawable image = null;
      boolean hasMask;
      String description;
      String title;
      ImageView.ScaleType scaleType;
      if(maskFlags != 0L) {
         // Bit 8 is added to the local copy only when a mask is present, and it gates the drawable
         // lookup below.
         hasMask = uploadMask != null;
         if(maskFlags != 0L) {
            if(hasMask) {
               dirtyFlags |= 8L;
            } else {
               dirtyFlags |= 4L;
            }
         }

         String position;
         if(uploadMask != null) {
            description = uploadMask.getDescription();
            title = uploadMask.getTitle();
            position = uploadMask.getPosition();
         } else {
            description = null;
            title = null;
            position = null;
         }

         boolean inside;
         // Only the exact text "INSIDE" counts; null, any other value or a different letter case
         // gives false.
         if(position != null) {
            inside = position.equals("INSIDE");
         } else {
            inside = false;
         }

         if((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= inside ? 32L : 16L;
         }

         // Example: position "INSIDE" gives CENTER_CROP, while "OUTSIDE" or null gives
         // CENTER_INSIDE.
         scaleType = inside ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE;
      } else {
         // These values are never applied, because the writes below use the same mask.
         hasMask = false;
         scaleType = null;
         description = null;
         title = null;
      }

      Drawable maskDrawable;
      if((8L & dirtyFlags) != 0L) {
         int drawableId = uploadMask != null ? uploadMask.getDrawable() : 0;
         // Context.getDrawable resolves the mask's resource id with the root view's theme; an id
         // that names no drawable makes it throw.
         maskDrawable = this.getRoot().getContext().getDrawable(drawableId);
      } else {
         maskDrawable = null;
      }

      long bindFlags = dirtyFlags & 3L;
      // With no mask, image stays null, so the icon is cleared instead of keeping an old picture.
      if(bindFlags != 0L && hasMask) {
         image = maskDrawable;
      }

      if(bindFlags != 0L) {
         this.backIcon.setScaleType(scaleType);
         ImageViewBindingAdapter.setImageDrawable(this.backIcon, image);
         TextViewBindingAdapter.setText(this.descriptionView, description);
         TextViewBindingAdapter.setText(this.hintText, title);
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
   public final void setUploadMask(UploadMask uploadMask) {
      this.uploadMask = uploadMask;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(244);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      if(244 == variableId) {
         // A value that is not an UploadMask fails with ClassCastException; null is accepted and
         // clears the views.
         this.setUploadMask((UploadMask)value);
         return true;
      } else {
         return false;
      }
   }
}

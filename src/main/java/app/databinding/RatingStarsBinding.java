/*
 * Shows an integer rating as five star images: star n is drawn filled when the stored rating is at
 * least n, and empty otherwise. setRating stores the value in selectedIndex, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings takes a snapshot of the bits
 * and clears them. When either bit is set, it picks and assigns all five drawables together.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class RatingStarsBinding extends ImageGridBinding {
   /**
    * Bit 1 marks a rating change and bit 2 a full rebind; both lead to the same update of all five
    * stars.
    */
   public long dirtyFlags;

   public RatingStarsBinding(DataBindingComponent component, View view, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5) {
      super(component, view, star1, star2, star3, star4, star5);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      int rating = this.selectedIndex;
      long ratingFlags = dirtyFlags & 3L;
      Drawable star4Drawable;
      Drawable star2Drawable;
      Drawable star5Drawable;
      Drawable star3Drawable;
      Drawable star1Drawable;
      if(ratingFlags != 0L) {
         // Example: rating 3 makes first, second and third true and fourth and fifth false, so
         // stars 1 to 3 are filled and stars 4 and 5 are empty. A rating of 0 or less leaves all
         // five empty, and 5 or more fills all of them.
         boolean fourth = rating >= 4;
         boolean second = rating >= 2;
         boolean fifth = rating >= 5;
         boolean third = rating >= 3;
         boolean first = rating >= 1;
         if(ratingFlags != 0L) {
            dirtyFlags |= fourth ? 8L : 4L;
         }

         if((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= second ? 2048L : 1024L;
         }

         if((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= fifth ? 128L : 64L;
         }

         if((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= third ? 32L : 16L;
         }

         if((dirtyFlags & 3L) != 0L) {
            dirtyFlags |= first ? 512L : 256L;
         }

         // Each drawable is resolved with its own star's context, so resources follow that view's
         // theme.
         star4Drawable = fourth ? AppCompatResources.getDrawable(this.star4.getContext(), R.drawable.ic_typeform_star_filled)
               : AppCompatResources.getDrawable(this.star4.getContext(), R.drawable.ic_typeform_star_empty);
         Context star2Context = this.star2.getContext();
         star2Drawable = second ? AppCompatResources.getDrawable(star2Context, R.drawable.ic_typeform_star_filled)
               : AppCompatResources.getDrawable(star2Context, R.drawable.ic_typeform_star_empty);
         Context star5Context = this.star5.getContext();
         star5Drawable = fifth ? AppCompatResources.getDrawable(star5Context, R.drawable.ic_typeform_star_filled)
               : AppCompatResources.getDrawable(star5Context, R.drawable.ic_typeform_star_empty);
         Context star3Context = this.star3.getContext();
         star3Drawable = third ? AppCompatResources.getDrawable(star3Context, R.drawable.ic_typeform_star_filled)
               : AppCompatResources.getDrawable(star3Context, R.drawable.ic_typeform_star_empty);
         star1Drawable = first ? AppCompatResources.getDrawable(this.star1.getContext(), R.drawable.ic_typeform_star_filled)
               : AppCompatResources.getDrawable(this.star1.getContext(), R.drawable.ic_typeform_star_empty);
      } else {
         // These nulls are never applied, because the assignment below runs under the same mask as
         // this branch.
         star4Drawable = null;
         star1Drawable = null;
         star2Drawable = null;
         star5Drawable = null;
         star3Drawable = null;
      }

      // All five are set together, so any change of rating redraws every star, even one whose
      // state did not change.
      if((dirtyFlags & 3L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.star1, star1Drawable);
         ImageViewBindingAdapter.setImageDrawable(this.star2, star2Drawable);
         ImageViewBindingAdapter.setImageDrawable(this.star3, star3Drawable);
         ImageViewBindingAdapter.setImageDrawable(this.star4, star4Drawable);
         ImageViewBindingAdapter.setImageDrawable(this.star5, star5Drawable);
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

      // Bit 2 alone triggers the same full star update as a rating change.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setRating(int rating) {
      this.selectedIndex = rating;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(210);
      super.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      if(210 == variableId) {
         // The value is cast to Integer and unboxed to int, so it must be a non-null Integer.
         this.setRating((Integer)value);
         return true;
      } else {
         return false;
      }
   }
}

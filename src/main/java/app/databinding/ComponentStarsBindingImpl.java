/*
 * Draws a five-star rating. Each of five image views shows a filled star when the bound index is
 * at least that image's position (1 to 5) and an empty star otherwise. setIndex stores the value,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the lock and, when either bit is set, loads one drawable per image and
 * assigns all five together.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

public final class ComponentStarsBindingImpl extends app.databinding.ImageStripBinding {

    /**
     * The five views are passed in directly and the constructor does not invalidate. mDirtyFlags
     * therefore starts at 0, and nothing is drawn until setIndex or invalidateAll sets a bit.
     */
    public ComponentStarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, android.widget.ImageView firstImage, android.widget.ImageView secondImage, android.widget.ImageView thirdImage, android.widget.ImageView fourthImage, android.widget.ImageView fifthImage) {
        super(bindingComponent, root, (android.widget.ImageView)firstImage, (android.widget.ImageView)secondImage, (android.widget.ImageView)thirdImage, (android.widget.ImageView)fourthImage, (android.widget.ImageView)fifthImage);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2, replacing any pending bits. Both 0x1 and 0x2 fall inside the
                // 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 210 is the index variable id. The Integer is unboxed into setIndex's int parameter, so a
        // null value throws NullPointerException.
        if (210 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(int Rating) {
        this.index = Rating;
        synchronized(this) {
            // The bit is set under the same monitor that executeBindings uses to read and reset
            // mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so an index set during this pass
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rating = this.index;
        android.graphics.drawable.Drawable fourthImageDrawable;
        android.graphics.drawable.Drawable firstImageDrawable;
        android.graphics.drawable.Drawable secondImageDrawable;
        android.graphics.drawable.Drawable fifthImageDrawable;
        android.graphics.drawable.Drawable thirdImageDrawable;

        if ((dirtyFlags & 0x3L) != 0) {
                // Each threshold decides one star. For example, rating 3 makes the first three
                // true and the fourth and fifth false, giving three filled and two empty stars.
                // Zero or a negative value leaves all five empty, and any value of 5 or more fills
                // all five.
                boolean ratingAtLeast4 = (rating) >= (4);
                boolean ratingAtLeast2 = (rating) >= (2);
                boolean ratingAtLeast5 = (rating) >= (5);
                boolean ratingAtLeast3 = (rating) >= (3);
                boolean ratingAtLeast1 = (rating) >= (1);
            if((dirtyFlags & 0x3L) != 0) {
                // The 0x4 to 0x800 bits only record the chosen branch in the local copy. The view
                // writes below test only mask 0x3.
                if(ratingAtLeast4) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingAtLeast2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingAtLeast5) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingAtLeast3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ratingAtLeast1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // AppCompatResources loads each drawable through that image's own context on every
                // pass. No drawable is kept between passes.
                fourthImageDrawable = ratingAtLeast4
                        ? AppCompatResources.getDrawable(fourthImage.getContext(), br.com.jalravo.bhz.R.drawable.ic_rate_star_filled)
                        : AppCompatResources.getDrawable(fourthImage.getContext(), br.com.jalravo.bhz.R.drawable.ic_rate_star_empty);
                android.content.Context secondImageContext = secondImage.getContext();
                secondImageDrawable = ratingAtLeast2
                        ? AppCompatResources.getDrawable(secondImageContext, br.com.jalravo.bhz.R.drawable.ic_rate_star_filled)
                        : AppCompatResources.getDrawable(secondImageContext, br.com.jalravo.bhz.R.drawable.ic_rate_star_empty);
                android.content.Context fifthImageContext = fifthImage.getContext();
                fifthImageDrawable = ratingAtLeast5
                        ? AppCompatResources.getDrawable(fifthImageContext, br.com.jalravo.bhz.R.drawable.ic_rate_star_filled)
                        : AppCompatResources.getDrawable(fifthImageContext, br.com.jalravo.bhz.R.drawable.ic_rate_star_empty);
                android.content.Context thirdImageContext = thirdImage.getContext();
                thirdImageDrawable = ratingAtLeast3
                        ? AppCompatResources.getDrawable(thirdImageContext, br.com.jalravo.bhz.R.drawable.ic_rate_star_filled)
                        : AppCompatResources.getDrawable(thirdImageContext, br.com.jalravo.bhz.R.drawable.ic_rate_star_empty);
                firstImageDrawable = ratingAtLeast1
                        ? AppCompatResources.getDrawable(firstImage.getContext(), br.com.jalravo.bhz.R.drawable.ic_rate_star_filled)
                        : AppCompatResources.getDrawable(firstImage.getContext(), br.com.jalravo.bhz.R.drawable.ic_rate_star_empty);
        }
        else {
            // These nulls are never applied, because the writes below need the same 0x3 mask. They
            // only give every local a definite value.
            fourthImageDrawable = null;
            firstImageDrawable = null;
            secondImageDrawable = null;
            fifthImageDrawable = null;
            thirdImageDrawable = null;
        }
        // All five images are assigned together, so the strip never shows a mix of old and new
        // ratings after a pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.firstImage, firstImageDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondImage, secondImageDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thirdImage, thirdImageDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fourthImage, fourthImageDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fifthImage, fifthImageDrawable);
        }
    }
    /**
     * Pending-change bits: 0x1 means the index changed and 0x2 means a full rebind. The field is
     * read and written only under this object's lock.
     */
    public long mDirtyFlags;
}

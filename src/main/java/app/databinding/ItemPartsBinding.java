/*
 * Binds a car part review to a single text view that shows the review's name. The review is stored
 * in the inherited boundView field under variable 32 and a dirty bit marks it. executeBindings
 * copies the name into the root text view when that bit or the full-rebind bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.CarPartReview;

public final class ItemPartsBinding extends BoundViewBinding  {

    public final TextView mboundView0;

    public ItemPartsBinding(View root, DataBindingComponent bindingComponent) {
        // One view is mapped: index 0 is the root itself, which is also the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ItemPartsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2, so the first pass writes the name.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id other than 32 returns false, telling the caller the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (32 == variableId) {
            this.boundView = (CarPartReview) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(32);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null review leaves the name null, so setText gets null and the view's text is cleared.
        CarPartReview boundView = (CarPartReview) this.boundView;
        String boundViewName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (boundView != null) {
                    boundViewName = boundView.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, boundViewName);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}

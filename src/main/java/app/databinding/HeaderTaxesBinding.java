/*
 * Shows a tax header as an icon loaded from an image URL next to a title. setVariable keeps the
 * header in boundView and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and each requests
 * a rebind. executeBindings snapshots and clears the flags under the lock, then pushes both values
 * to the views whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;

import br.com.dormerix.zonaazul.model.HeaderTaxes;

public final class HeaderTaxesBinding extends app.databinding.BoundViewBinding  {
    public final ImageView iconView;
    public final TextView titleView;

    public HeaderTaxesBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Gathers the three tagged views into slots 0 to 2; the casts rely on that order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        this.iconView = (ImageView) bindings[1];
                this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
                this.titleView.setTag(null);
        LinearLayout view_0 = (LinearLayout) bindings[0];
                view_0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are filled without an explicit
        // setVariable.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String headerTitle = null;
        String headerImageUrl = null;
        HeaderTaxes header = (HeaderTaxes) boundView;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null header leaves both the title and the image URL null, and those nulls are
                // passed on to the views.
                if (header != null) {
                    // read header.title
                    headerTitle = header.getTitle();
                    // read header.imageUrl
                    headerImageUrl = header.getImageUrl();
                }
        }
        // Icon and title are always refreshed together whenever either dirty bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.loadImageUrl(this.iconView, headerImageUrl);
            TextViewBindingAdapter.setText(this.titleView, headerTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
        boolean variableSet = true;
        // Only variable ID 45 is handled; any other ID returns false.
        if (45 == variableId) {
            this.boundView = (HeaderTaxes) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(45);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 still satisfies the 0x3 check and forces a full
                // refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so there is never a field change to process.
        return false;
    }
}

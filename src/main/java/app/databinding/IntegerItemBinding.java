/*
 * Shows one Integer as text beside a fixed next-arrow icon in a row layout. A new value from
 * setVariable and a full refresh from invalidateAll both set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and updates
 * only the views the bits call for.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class IntegerItemBinding extends BoundViewBinding {

    // dirty flag
    public long mDirtyFlags = -1L;
    public final TextView valueText;
    public final ImageView nextIcon;

    public IntegerItemBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots are mapped: 0 is the LinearLayout root, 1 is the value text and 2 is the
        // icon, matching the casts in the private constructor.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private IntegerItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        this.nextIcon = (ImageView) bindings[2];
        this.nextIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (266 == variableId) {
            this.boundView = (Integer) variable;
            synchronized (this) {
                // Bit 0x1 marks only the bound Integer as changed. Any id other than 266 leaves
                // the flags alone and returns false.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(266);
            super.requestRebind();
        } else {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String itemToString = null;
        Integer item = (Integer) boundView;

        // Mask 0x3 matches either a new value or a full refresh, and a null item leaves
        // itemToString null, which clears the text. For example, binding 42 sets the flags to 0x1,
        // so the text becomes "42" and the icon is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.toString()
                itemToString = item.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemToString);
        }
        // Only a full refresh (bit 0x2) reloads the icon, since its drawable never depends on the
        // bound value.
        if ((dirtyFlags & 0x2L) != 0) {
            app.util.UiUtils.setImageFromResource(this.nextIcon, R.drawable.ic_cart_next, this.nextIcon);
        }
    }
}

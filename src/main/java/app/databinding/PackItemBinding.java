/*
 * Binds one pack list item: a TextView shows a string variable. On a full invalidation the text
 * color comes from AppUtils.getDefaultColor and the forward arrow gets the ic_cart_next drawable.
 * setVariable sets bit 0x1 for the string, invalidateAll sets 0x2, and executeBindings updates
 * only the views the set bits affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class PackItemBinding extends BaseObjectBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ImageView forward;

    static {
        // The table maps only pack_content, to slot 3; the text and forward views sit in slots 1
        // and 2.
        sViewsWithIds.put(R.id.pack_content, 3);
    }

    public PackItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed to BaseObjectBinding, and this class later treats rootView as a
        // TextView.
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        ((TextView) this.rootView).setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.forward = (ImageView) bindings[2];
        this.forward.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        // Only variable 126 is accepted, and the value must be a String or the cast throws.
        if (126 == variableId) {
            this.valueObject = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(126);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String valueObject = (String) this.valueObject;

        // Bit 0x1 (a new string) or bit 0x2 (invalidateAll) refreshes the text. For example,
        // setVariable(126, "x") gives 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText((TextView) this.rootView, valueObject);
        }
        // The color and the drawable depend on no variable, so they are applied only on
        // invalidateAll's bit 0x2 and not on string changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ((TextView) this.rootView).setTextColor(AppUtils.getDefaultColor());
            ImageView forward = this.forward;
            TextBindings.setImageDrawable(forward, AppCompatResources.getDrawable(forward.getContext(), R.drawable.ic_cart_next));
        }
    }
}

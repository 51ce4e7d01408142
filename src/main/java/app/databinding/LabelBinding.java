/*
 * Binds one string value into a label text view under a RelativeLayout root. setVariable stores
 * the string in the inherited valueObject field and sets bit 0. invalidateAll sets bit 1.
 * executeBindings copies and clears the flags, then writes the text whenever either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LabelBinding extends BaseObjectBinding  {

    public final TextView labelView;

    public LabelBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots, the root and the label. The null id map means that only the tagged views are
        // collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        ((RelativeLayout) this.rootView).setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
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
            if (228 == variableId) {
                // A value that is not a String fails this cast with ClassCastException before any
                // field or flag changes.
                this.valueObject = (String) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(228);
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
        // Reads the field back as a String. setVariable is the only writer shown here, and it
        // stores a String.
        String valueObject = (String) this.valueObject;

        // Mask 0x3 means that a full rebind alone still writes the text, even while the value is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, valueObject);
        }
    }
    // bit 0: value changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

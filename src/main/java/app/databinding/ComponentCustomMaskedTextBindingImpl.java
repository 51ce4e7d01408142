/*
 * Binds a masked text field: a String goes to textView and an Integer maximum length goes to the
 * input TextInputEditText. setText and setMaxLength each store their value, set their own bit (1
 * or 2), notify and request a rebind. executeBindings clears the flags and updates only the views
 * whose bit, or the full-rebind bit 4, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ComponentCustomMaskedTextBindingImpl extends CustomMaskedTextBinding {
    /**
     * Lets mapBindings place the view with id hit in slot 3, which the parent constructor
     * receives.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final TextView textView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.hit, 3);
    }

    public ComponentCustomMaskedTextBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four slots: 0 is the root RelativeLayout, 1 the TextView, 2 the input and 3 the hit
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ComponentCustomMaskedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[3], (TextInputEditText) bindings[2]);
        this.mDirtyFlags = -1;
        this.input.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 235 must carry a String and 136 an Integer, or the cast throws ClassCastException;
        // any other id returns false.
        if (235 == variableId) {
            setText((String) variable);
            return true;
        } else if (136 != variableId) {
            return false;
        } else {
            setMaxLength((Integer) variable);
            return true;
        }
    }

    @Override
    public final void setText(String text) {
        this.mText = text;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(235);
        super.requestRebind();
    }

    @Override
    public final void setMaxLength(Integer maxLength) {
        this.mMaxLength = maxLength;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String mText = this.mText;
        Integer mMaxLength = this.mMaxLength;
        // Mask 5 is the text bit plus full rebind, and mask 6 is the max-length bit plus full
        // rebind. Example: after only setText the flags are 1, so 5 & 1 is 1 and 6 & 1 is 0, and
        // only textView changes.
        long textDirtyFlags = 5 & dirtyFlags;
        long maxLengthDirtyFlags = dirtyFlags & 6;
        // safeUnbox turns a null maxLength into 0, so unboxing cannot throw. The value is unboxed
        // only when it will be applied.
        int mMaxLengthSafeUnboxed = maxLengthDirtyFlags != 0 ? ViewDataBinding.safeUnbox(mMaxLength) : 0;
        if (maxLengthDirtyFlags != 0) {
            TextViewBindingAdapter.setMaxLength(this.input, mMaxLengthSafeUnboxed);
        }
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.textView, mText);
        }
    }
}

/*
 * Writes a HelpItem's id and text into two TextViews inside a LinearLayout root. The public
 * constructor finds the three views with mapBindings, and the private one clears their tags and
 * calls invalidateAll so a first bind is scheduled. setVariable stores the item and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings rewrites both texts when either bit is set,
 * using null texts if no item is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.HelpItem;

public final class HelpItemBinding extends BoundViewBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final TextView id;
    public final TextView text;


    public HelpItemBinding(View root, DataBindingComponent bindingComponent) {
        // Asks mapBindings for 3 views: index 0 is the root LinearLayout, 1 the id TextView, 2 the
        // text TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private HelpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable fields are tracked and onFieldChange returns false.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.id = (TextView)bindings[1];
        this.id.setTag(null);
        this.text = (TextView)bindings[2];
        this.text.setTag(null);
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
        if (97 == variableId) {
            this.boundView = (HelpItem) variable;
            synchronized(this) {
                // Bit 0x1 marks the item as changed; OR keeps a pending 0x2 from invalidateAll.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(97);
            super.requestRebind();
            return true;
        }
        return false;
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
        HelpItem field = (HelpItem) this.boundView;
        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 is
        // non-zero, so the views are rewritten.
        long fieldDirty = dirtyFlags & 0x3L;
        String fieldId;
        String fieldText;

        if (fieldDirty != 0 && field != null) {
            fieldId = field.getId();
            fieldText = field.getText();
        } else {
            fieldId = null;
            fieldText = null;
        }
        // With a null item both views still receive null, clearing any earlier item's id and text.
        if (fieldDirty != 0) {
            TextViewBindingAdapter.setText(this.id, fieldId);
            TextBindings.setText(this.text, fieldText);
        }
    }
}

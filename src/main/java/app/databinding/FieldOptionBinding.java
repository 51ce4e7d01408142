/*
 * Binds a label string and a selected flag to a selectable option row made of a root layout and
 * its label text. Each setter records a dirty bit and requests a rebind. executeBindings later
 * reads the bits and updates only the affected views, switching text color and background drawable
 * by selection. Bit 1 marks the label, bit 2 the selection, and bit 4, set by invalidateAll,
 * forces both.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class FieldOptionBinding extends InfoRow {

    /**
     * The -1 start is replaced by 4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;

    public FieldOptionBinding(View view, DataBindingComponent bindingController) {
        // mapBindings returns a two-slot array: index 0 is the root layout and index 1 is the
        // label text handed to the superclass.
        this(bindingController, view, mapBindings(bindingController, view, 2, null, null));
    }

    private FieldOptionBinding(DataBindingComponent bindingController, View view, Object[] bindings) {
        super(bindingController, view, (TextView) bindings[1]);

        rootLayout = (RelativeLayout) bindings[0]; ((RelativeLayout) bindings[0]).setTag(null);
        labelText.setTag(null);
        setRootTag(view);
        
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 126 and 196 are the ids that setLabel and setSelected themselves notify with; any other
        // id returns false, so the caller knows the value was not applied.
        if (126 == variableId) {
            setLabel((String) variable);
        } else if (196 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter called during this pass
            // raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String label = this.label;
        boolean selected = this.selected;

        int TextColorColorStateList = 0;
        Drawable BackgroundDrawable = null;
        // Mask 6 covers selection (2) and full invalidation (4), and mask 5 below covers label (1)
        // and full invalidation. Example: after only setLabel the flags are 1; 1 & 6 is 0, so
        // color and background stay as they were, while 1 & 5 updates the text.
        if ((dirtyFlags & 6) != 0) {
            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= selected ? 16 | 64 : 8 | 32;
            }

            TextColorColorStateList = ViewDataBinding.getColorFromResource(labelText, selected ? R.color.brand_color : R.color.white);
            BackgroundDrawable = AppCompatResources.getDrawable(selected ? rootLayout.getContext() : rootLayout.getContext(), selected ? R.drawable.curved_stroke_typeform_selected : R.drawable.curved_stroke_typeform);
        }

        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdapter.setBackground(rootLayout, BackgroundDrawable);
            labelText.setTextColor(TextColorColorStateList);
        }

        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(labelText, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

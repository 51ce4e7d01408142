/*
 * Binds a selectable row that shows a value and a radio-style check icon, visible only when the
 * inherited key equals the inherited value. The key sets bit 0x1, the value 0x2 and invalidateAll
 * 0x4. The icon image is set only on a full pass, its visibility on any change, and the text when
 * the value or full-pass bit is dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class SelectableLabelBinding extends TextPairBinding {

    public long dirtyFlags;

    public final ImageView checkIcon;

    public final TextView valueView;

    public SelectableLabelBinding(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private SelectableLabelBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 only has its tag cleared; it is not kept as a field.
        super(component, root, 0);
        this.dirtyFlags = -1L;
        ((LinearLayout)bindings[0]).setTag(null);
        this.checkIcon = ((ImageView)bindings[1]);
        this.checkIcon.setTag(null);
        this.valueView = ((TextView)bindings[2]);
        this.valueView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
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
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }
        String selectedKeyValue = key;
        String selectedValue = (value);
        int checkIconViewGone = 0;

        if ((dirtyFlagsCopy & 0x7L) != 0) {
            // read selectedKey.equals(selectedValue)
            boolean keyMatches;
            // Example: key "A" with value "A" keeps the icon at 0 (View.VISIBLE); key "A" with
            // value "B", or a null key, sets 8 (View.GONE).
            if (selectedKeyValue != null) {
                keyMatches = selectedKeyValue.equals(selectedValue);
            } else {
                keyMatches = false;
            }
            if ((dirtyFlagsCopy & 0x7L) != 0) {
                // Branch bits go into the local snapshot only; the checks below use bits 0x1 to
                // 0x4.
                dirtyFlagsCopy |= keyMatches ? 0x10L : 0x8L;
            }

            if (!keyMatches) {
                checkIconViewGone = 8;
            }
        }
        if ((dirtyFlagsCopy & 0x4L) != 0) {
            ImageView icon = this.checkIcon;
            // Set once per full pass, since key and value changes never touch bit 0x4.
            UiUtils.setImageFromResource(icon, R.drawable.radio_indicator, icon);
        }

        if ((dirtyFlagsCopy & 0x7L) != 0) {
            this.checkIcon.setVisibility(checkIconViewGone);
        }
        if ((dirtyFlagsCopy & 0x6L) != 0) {
            // Changing only the key (0x1) updates visibility but leaves the text, because 0x6
            // misses.
            TextViewBindingAdapter.setText(this.valueView, selectedValue);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Ids 196 and 212 store the key and the value; any other id returns false and marks nothing
     * dirty.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (196 == variableId) {
            key = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
        }
        else if (212 == variableId) {
            value = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(212);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

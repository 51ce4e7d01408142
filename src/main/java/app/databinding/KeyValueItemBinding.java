/*
 * Binds a key/value row, where the value text comes from the bound KeyValue and an arrow icon is
 * set on full invalidation. Setting the variable marks dirty bit 0x1 and requests a rebind.
 * executeBindings clears the bits under the lock and updates only what changed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.KeyValue;
import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class KeyValueItemBinding extends KeyValueBaseBinding {

    /**
     * Dirty bits are 0x1 keyValue and 0x2 full invalidation. The field is guarded by
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final TextView valueText;
    public final ImageView arrowIcon;

    public KeyValueItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
    }

    private KeyValueItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.valueText = (TextView) bindings[1];
        this.valueText.setTag(null);
        this.arrowIcon = (ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final KeyValue keyValue = this.keyValue;
        final long valueFlags = 0x3L & dirtyFlags;
        // A null keyValue yields a null string, which clears the value text.
        final String valueString = valueFlags != 0L && keyValue != null ? keyValue.getValue() : null;

        if (valueFlags != 0L) {
            TextViewBindingAdapter.setText(this.valueText, valueString);
        }

        // Only invalidateAll sets 0x2, so the arrow drawable is set once and not on every keyValue
        // change.
        if ((dirtyFlags & 0x2L) != 0L) {
            ImageView arrowIcon = this.arrowIcon;
            UiUtils.setImageFromResource(arrowIcon, R.drawable.ic_arrow_page_right, arrowIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 also falls in the 0x3 mask, so a full invalidation refreshes the text as well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 151 is the only variable handled. Anything else returns false.
        if (151 == variableId) {
            keyValue = (KeyValue) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(151);
            super.requestRebind();
            return true;
        }
        return false;
    }

}

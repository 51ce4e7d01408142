/*
 * Binds one HistoryAdditionalInfo item to a layout of three text views: an upper-cased title, a
 * value, and a description that is hidden when absent. setVariable stores the item in the
 * inherited boundView field and sets bit 0x1, while invalidateAll sets bit 0x2; both then request
 * a rebind. executeBindings later copies and clears the flags under the object lock, reads the
 * item once and writes text and visibility to the views. Flag changes are synchronized, so bits
 * set during a pass are not lost and trigger the next one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.HistoryAdditionalInfo;

public final class HistoryAdditionalInfoBindingImpl extends BoundViewBinding {
    /**
     * Holds -1 only until the constructor's invalidateAll replaces it with 0x2; bit 0x1 means the
     * item changed and 0x2 means a full refresh.
     */
    public long dirtyFlags = -1L;

    public final TextView titleView;

    public final TextView valueView;

    public final TextView descriptionView;

    public HistoryAdditionalInfoBindingImpl(View view, DataBindingComponent bindingComponent) {
        // mapBindings returns the four bound views of the inflated layout, indexed 0 to 3 as the
        // private constructor reads them.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private HistoryAdditionalInfoBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Index 0 is the enclosing LinearLayout, whose tag is cleared without keeping a reference;
        // indices 1 to 3 become the title, value and description fields.
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        valueView = (TextView) bindings[2];
        valueView.setTag(null);
        descriptionView = (TextView) bindings[3];
        descriptionView.setTag(null);
        setRootTag(view);
        // Schedules a first pass even if no item is ever set; with a null item that pass clears
        // all three texts and hides the description.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 125 is handled; any other id returns false and leaves the flags
        // untouched.
        if (125 == variableId) {
            boundView = (HistoryAdditionalInfo) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(125);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags inside one lock hands this pass exactly the pending
            // bits; a setVariable after this point sets fresh bits for another pass.
            this.dirtyFlags = 0L;
        }
        HistoryAdditionalInfo valueObject = (HistoryAdditionalInfo) this.boundView;
        // Either the item bit 0x1 or the refresh bit 0x2 means the item must be read again.
        long valueDirty = dirtyFlags & 0x3L;
        int descriptionVisibility = View.VISIBLE;
        String upperCaseTitle = null;
        String value;
        String description;
        if (valueDirty != 0L) {
            String title;
            if (valueObject != null) {
                title = valueObject.getTitle();
                value = valueObject.getValue();
                description = valueObject.getDescription();
            } else {
                description = null;
                title = null;
                value = null;
            }
            if (title != null) {
                // Only the title is upper-cased, using the default locale; a null title leaves the
                // title text null.
                upperCaseTitle = title.toUpperCase();
            }
            boolean hasDescription = description != null;
            if (valueDirty != 0L) {
                dirtyFlags |= hasDescription ? 8L : 4L;
            }
            if (!hasDescription) {
                // Only a null description hides the view, and GONE removes it from the layout
                // instead of leaving a blank gap.
                descriptionVisibility = View.GONE;
            }
        } else {
            description = null;
            value = null;
        }
        // Views are written only when bit 0x1 or 0x2 was pending, so an empty pass leaves them as
        // they are.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, upperCaseTitle);
            TextViewBindingAdapter.setText(this.valueView, value);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            this.descriptionView.setVisibility(descriptionVisibility);
        }
    }
}

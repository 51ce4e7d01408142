/*
 * Binds one form option row by showing the option's text in a single TextView, after running it
 * through PriceFormatter.highlightMatch with a search string. setVariable stores either the
 * FormOption or the String and sets that value's own dirty bit, and invalidateAll sets a third
 * bit. executeBindings rebuilds the text whenever any of the three bits is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.form.FormOption;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

public final class FormOptionBinding extends BaseObjectBinding {

    public final TextView value;

    public FormOptionBinding(View root, DataBindingComponent bindingComponent) {
        // Uses two slots and no id table: slot 0 is the root LinearLayout and slot 1 is the value
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private FormOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.value = (TextView) bindings[1];
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, which drops bits 0x1 and 0x2.
                // That changes nothing, because executeBindings tests all three bits together.
                mDirtyFlags = 0x4L;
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
        // Variable 125 takes the FormOption (bit 0x1) and 180 takes the String (bit 0x2). A value
        // of another type throws ClassCastException at the cast.
        if (125 == variableId) {
            this.rootView = (FormOption) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(125);
            super.requestRebind();
        }
        else if (180 == variableId) {
            this.valueObject = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(180);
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
        FormOption rootObject = (FormOption) this.rootView;
        String valueObject = (String) this.valueObject;
        // Example: after setVariable(180, "ab") the flags are 0x2, and 0x2 & 0x7 is nonzero, so
        // the text is rebuilt from the current option and "ab".
        long bindingDirty = dirtyFlags & 0x7L;
        String rootObjectText = null;

        if (bindingDirty != 0) {
            // Without an option the text stays null, and null is passed on to highlightMatch.
            if (rootObject != null) {
                rootObjectText = rootObject.getText();
            }
            rootObjectText = PriceFormatter.highlightMatch(getRoot().getContext(), rootObjectText, valueObject);
        }
        if (bindingDirty != 0) {
            TextBindings.setFormattedText(this.value, rootObjectText);
        }
    }

    /**
     * Initialized with all bits set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll leaves it at 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

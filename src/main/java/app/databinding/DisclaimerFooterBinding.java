package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.TextBindings;

/**
 * Binding of footer_disclaimer: a single disclaimer text, filled from the text variable (243).
 */
public class DisclaimerFooterBinding extends TitleTextBinding {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 0x1 is the text, bit 0x2 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public final TextView disclaimerText;

    public DisclaimerFooterBinding(DataBindingComponent bindingComponent, View root, TextView disclaimerText) {
        super(bindingComponent, root, disclaimerText);
        this.disclaimerText = disclaimerText;
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(243);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (243 == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The toll route's disclaimer ends with its underlined "Saiba mais" link, in HTML.
            TextBindings.setFormattedText(disclaimerText, mText);
        }
    }
}

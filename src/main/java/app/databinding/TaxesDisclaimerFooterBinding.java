package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding of footer_disclaimer_taxes: the disclaimer text, filled from the disclaimer variable (58),
 * and its learn-more button.
 */
public class TaxesDisclaimerFooterBinding extends ViewDataBinding {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 0x1 is the disclaimer, bit 0x2 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public final TextView disclaimerText;
    public final AppCompatButton button;

    public String mDisclaimer;

    public TaxesDisclaimerFooterBinding(View root, TextView disclaimerText, AppCompatButton button, DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.disclaimerText = disclaimerText;
        this.button = button;
    }

    public void setDisclaimer(String disclaimer) {
        this.mDisclaimer = disclaimer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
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
        if (58 == variableId) {
            setDisclaimer((String) variable);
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
            TextViewBindingAdapter.setText(disclaimerText, mDisclaimer);
        }
    }
}

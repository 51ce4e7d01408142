package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of suspended_account: the message (slot 1) and the close button (slot 2) carry binding
 * tags, no view has an id, and nothing is bound to them.
 */
public final class SuspendedAccountBinding extends ButtonsBinding {

    /** No views are found by id in this layout. */
    public static final SparseIntArray sIncludes = null;

    public long mDirtyFlags = 0xffffffffffffffffL;

    public SuspendedAccountBinding(View root, TextView messageView, AppCompatButton close,
            DataBindingComponent bindingComponent) {
        super(bindingComponent, root, messageView, close);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

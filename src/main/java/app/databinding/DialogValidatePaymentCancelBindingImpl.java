/*
 * Binds a dialog footer whose cancel and OK buttons the caller passes in already found; the
 * binding passes write nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.adyen.threeds2.R;

public final class DialogValidatePaymentCancelBindingImpl extends DialogBaseBinding
{
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title and message ids come from the com.adyen.threeds2 R class, while the button ids
        // come from the app's own R class.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.ok_button, 3);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.cancel_button, 4);
    }

    /**
     * mDirtyFlags starts at zero, so hasPendingBindings reports false until invalidateAll sets bit
     * 0x1.
     */
    public DialogValidatePaymentCancelBindingImpl(DataBindingComponent bc, View root, AppCompatButton cancelButton, AppCompatButton okButton)
    {
        super(bc, root, cancelButton, okButton);
    }

    @Override
    public final void executeBindings()
    {
        // Clearing the flags is the whole pass, because there are no variables to compute or set.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        return true;
    }
}

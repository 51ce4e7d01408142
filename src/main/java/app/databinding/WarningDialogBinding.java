/*
 * Concrete binding for a warning dialog whose views are passed straight to DialogBindingBase; it
 * holds no variables, and executeBindings only clears dirtyFlags, so no view is updated.
 * invalidateAll and executeBindings toggle the pending state under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class WarningDialogBinding extends DialogBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Maps six view ids to slots 1 to 6; the title and message ids come from the
        // com.adyen.threeds2 R class, the rest from br.com.jalravo.bhz.R.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.title_warning, 1);
        VIEWS_WITH_IDS.put(com.adyen.threeds2.R.id.title, 2);
        VIEWS_WITH_IDS.put(com.adyen.threeds2.R.id.message, 3);
        VIEWS_WITH_IDS.put(R.id.cancel_button, 4);
        VIEWS_WITH_IDS.put(R.id.button_separator, 5);
        VIEWS_WITH_IDS.put(R.id.ok_button, 6);
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until invalidateAll sets bit 1.
     */
    public long dirtyFlags;

    public WarningDialogBinding(DataBindingComponent bindingComponent, View root, View buttonSeparator,
                                AppCompatButton cancelButton, TextView message, AppCompatButton okButton,
                                TextView title, TextView titleWarning) {
        super(bindingComponent, root, buttonSeparator, cancelButton, message, okButton, title, titleWarning);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id and keeps nothing, so any variable set here is accepted.
        return true;
    }
}

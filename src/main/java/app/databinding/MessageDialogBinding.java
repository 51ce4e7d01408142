/*
 * Binding for a message dialog whose title, message and button views are created by the caller and
 * handed to the superclass. No variables are bound. invalidateAll raises a single dirty bit and
 * executeBindings only clears it, so hasPendingBindings reports true just between an invalidate
 * and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.adyen.threeds2.R;

public final class MessageDialogBinding extends DialogButtonsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the title and message to slots 1 and 2 and the three buttons to slots 3 to 5; the
        // constructor does not read this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.edit_button, 3);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.cancel_button, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.ok_button, 5);
    }
    public long dirtyFlags;

    public MessageDialogBinding(DataBindingComponent bindingComponent, View view, AppCompatButton cancelButton,
            TextView messageView, TextView titleView, AppCompatButton okButton) {
        // Arguments go in the order cancel button, message, title, ok button, and both pairs share
        // a type, so swapping two of them still compiles but wires the wrong views.
        super(bindingComponent, view, cancelButton, messageView, titleView, okButton);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id returns true and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, since no view here depends on a variable.
            dirtyFlags = 0;
        }
    }
}

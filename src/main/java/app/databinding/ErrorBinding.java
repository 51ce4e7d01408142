/*
 * Holds the error overlay's views: a dark background, a holder layout and a message text. It has
 * no bound variables, so its single dirty bit only tells the binding framework whether a rebind is
 * pending, and executeBindings simply clears it.
 */
package app.databinding;

import android.view.View;

public final class ErrorBinding extends app.databinding.ErrorBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.dark_background, 1);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.error_holder, 2);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.error_message, 3);
    }

    public ErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View darkBackground,
            android.widget.LinearLayout errorHolder, android.widget.TextView errorMessage) {
        super(bindingComponent, root, darkBackground, errorHolder, errorMessage);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces whatever was pending, and 0x1 is the only
                // bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to write to the views, a rebind only marks the binding clean, which
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags;
}

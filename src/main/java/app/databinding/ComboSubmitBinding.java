/*
 * Concrete binding for a button-bar layout with a title container and a submit button that binds
 * no data. Invalidating only flags pending work and requests a rebind, and executing bindings just
 * clears the flag. The view references come straight from the constructor into ButtonBarBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class ComboSubmitBinding extends ButtonBarBinding  {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.combo_title, 1);
        viewIds.put(R.id.submit, 2);
    }

    /**
     * Pending-work flag guarded by this object's lock: invalidateAll writes 1, executeBindings
     * writes 0, and hasPendingBindings reads it.
     */
    public long dirtyFlags;
    public ComboSubmitBinding(View root, LinearLayout comboTitle, AppCompatButton submit
    , DataBindingComponent bindingComponent
    ) {
        super(root, comboTitle, submit
        , bindingComponent
        );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 1 is the only pending state this binding
                // records.
                dirtyFlags = 1;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to push to views, so a rebind pass only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}

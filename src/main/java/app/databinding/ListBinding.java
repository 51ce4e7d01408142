/*
 * Concrete list binding built on TicketListBinding that carries a single RecyclerView and binds no
 * data. invalidateAll sets a pending flag and requests a rebind, and executeBindings clears the
 * flag without touching the view. The binding therefore serves only to hold the RecyclerView
 * reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;

public final class ListBinding extends TicketListBinding  {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.recycler, 1);
    }

    public long dirtyFlags;
    public ListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recycler
    ) {
        super(bindingComponent, root, recycler
        );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The whole binding has one pending state, so the flag is overwritten with 1
                // rather than OR-ed.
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
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
            // consistent with the last pass.
            this.dirtyFlags = 0;
        }
    }

}

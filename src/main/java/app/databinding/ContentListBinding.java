/*
 * Binding for a plain list screen that declares no variables, so its only state is one dirty flag.
 * invalidateAll sets the flag and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings just clears it because there are no expressions to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ContentListBinding extends ContentListBindingBase
{
    /**
     * Maps layout view IDs to binding slot indexes 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.app_bar_include, 1);
        ContentListBinding.sViewsWithIds.put(R.id.recycler, 2);
        ContentListBinding.sViewsWithIds.put(R.id.footer_city_include, 3);
        ContentListBinding.sViewsWithIds.put(R.id.loading_view, 4);
    }
    
    public ContentListBinding(final DataBindingComponent bindingComponent, final View view, final CustomAppBarHelp customAppBarHelp, final LoadingView loadingView, final RecyclerView recyclerView) {
        super(bindingComponent, view, customAppBarHelp, loadingView, recyclerView);
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to bind, running the bindings only marks them as done.
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flag, so hasPendingBindings returns true until the next executeBindings
            // clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Accepts any variable ID but stores nothing and requests no rebind.
        return true;
    }
}

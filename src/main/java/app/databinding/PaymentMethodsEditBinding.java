package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

/**
 * Binding of activity_payment_methods_edit: app bar, pull-to-refresh list of payment methods and
 * loading view. It binds no variables.
 */
public class PaymentMethodsEditBinding extends ViewDataBinding {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray viewsWithIds = null;

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long dirtyFlags;

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final LoadingView loadingView;
    public final CustomAppBarHelp appBar;

    public PaymentMethodsEditBinding(View root, DataBindingComponent bindingComponent, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, LoadingView loadingView, CustomAppBarHelp appBar) {
        super((Object) bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.loadingView = loadingView;
        this.appBar = appBar;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

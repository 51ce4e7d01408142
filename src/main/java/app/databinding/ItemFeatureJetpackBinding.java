package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardJetpack;

/**
 * Binding of item_feature_jetpack: the whole item is the DashboardJetpack compose view. The card (48) goes to the view.
 */
public class ItemFeatureJetpackBinding extends ViewDataBinding {
    // The views carry binding_N tags in the layout, so none has to be found by id.
    public static final SparseIntArray sViewsWithIds = null;

    /** Bit 0x1 asks for a full rebind; the mapper sets all bits right after construction. */
    public long mDirtyFlags;

    public final DashboardJetpack dashboard;

    public ItemFeatureJetpackBinding(DataBindingComponent bindingComponent, View root, DashboardJetpack dashboard) {
        super((Object) bindingComponent, root, 0);
        this.dashboard = dashboard;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 48 is the card's Dashboard (DashboardAdapter.VARIABLE_DASHBOARD), which the compose view draws.
        if (48 == variableId) {
            dashboard.getDashboardState().setValue((br.com.dormerix.zonaazul.model.Dashboard) variable);
        }
        return true;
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

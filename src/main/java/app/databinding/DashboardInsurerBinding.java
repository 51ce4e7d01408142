/*
 * Concrete binding that pushes a Dashboard value into an insurer widget's state holder.
 * setVariable stores the dashboard, marks it dirty and schedules executeBindings through
 * requestRebind. executeBindings takes and clears the dirty bits under the lock, then writes the
 * dashboard into the widget's dashboard state. Bit 0x1 marks a new dashboard and bit 0x2 a full
 * invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.view.compose.dashboard.DashboardInsurerWidgetLarge;

public final class DashboardInsurerBinding extends DashboardBinding  {

    public final DashboardInsurerWidgetLarge insurerWidget;

    /**
     * All bits start set. The constructor's call to invalidateAll then narrows the value to 0x2.
     */
    public long dirtyFlags = -1L;

    public DashboardInsurerBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a two-slot array from the root, with slot 0 for the root layout and
        // slot 1 for the widget. No included layouts or id map are used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DashboardInsurerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        ((RelativeLayout) bindings[0]).setTag(null);

        this.insurerWidget = (DashboardInsurerWidgetLarge) bindings[1];
        this.insurerWidget.setTag(null);
        setRootTag(root);
        // This forces a first binding pass, so the widget receives the current dashboard even
        // while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Only variable id 48 is accepted. Any other id returns false, so the caller knows the
        // variable was not handled.
        if (48 == variableId) {
            this.dashboard = (Dashboard) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Dashboard dashboard = this.dashboard;
        // Either bit triggers the write. For example, flags of 0x2 after construction give 0x2 &
        // 0x3 = 0x2, so the widget receives the dashboard once, before any setVariable call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.insurerWidget.getDashboardState().setValue(dashboard);
        }
    }
}

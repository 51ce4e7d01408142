/*
 * Binding with no variables whose only work is mapping its root LinearLayout. Its dirty flag is
 * set by invalidateAll and cleared by executeBindings, which touches no view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the include_zone_info layout, the zone information block of the activation screen. The
 * screen only holds it; the layout binds no expression and no child view is looked up.
 */
public class ZoneInfoBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor's invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public ZoneInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with a size of 1 and no include or id tables fills only slot 0, with the
        // root view, which the private constructor casts to LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ZoneInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The mapping tag is cleared once used. setRootTag then stores this binding on the root
        // view, so the binding can later be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

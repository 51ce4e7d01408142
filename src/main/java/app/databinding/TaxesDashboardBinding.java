/*
 * Pushes a SubmenuDashboard value into a HeaderTaxesDashboard root view. setVariable stores the
 * value for id 48 in the inherited valueObject and sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings hands the stored value to the header's submenu holder when either bit is set.
 * The value is passed on even when it is null.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.SubmenuDashboard;
import br.com.dormerix.zonaazul.view.compose.HeaderTaxesDashboard;

public final class TaxesDashboardBinding extends BaseObjectBinding {

    public long mDirtyFlags;


    public TaxesDashboardBinding(DataBindingComponent bindingComponent, View root, View compose) {
        super(bindingComponent, root, compose);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id other than 48 returns false and leaves the flags and the stored value untouched.
        if (48 == variableId) {
            this.valueObject = (SubmenuDashboard) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(48);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmenuDashboard valueObject = (SubmenuDashboard) this.valueObject;
        // Mask 0x3 joins both bits; after setVariable alone the flags are 0x1, and 0x1 & 0x3 = 0x1
        // is non-zero, so the value is pushed.
        if ((dirtyFlags & 0x3L) != 0) {
            ((HeaderTaxesDashboard) this.rootView).getSubmenu().setValue(valueObject);
        }
    }
}

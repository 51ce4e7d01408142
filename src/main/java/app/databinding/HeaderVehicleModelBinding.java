/*
 * Shows a vehicle's brand and model, joined by a space, in one text view. The bound value is kept
 * in the base class's boundView field and is set through setVariable with id 145, which marks bit
 * 1 and requests a rebind. executeBindings builds the text and sets it when bit 1 or the
 * full-rebind bit 2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.internal.Intrinsics;

import br.com.dormerix.zonaazul.model.VehicleBrandModel;

public final class HeaderVehicleModelBinding extends app.databinding.BoundViewBinding  {
    public final TextView brandView;

    public HeaderVehicleModelBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Views are mapped after the super call: slot 0 is the root layout and slot 1 the text
        // view. Both are found by tag, since no id map is passed.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        this.brandView = (TextView) bindings[1];
                this.brandView.setTag(null);
        LinearLayout view_0 = (LinearLayout) bindings[0];
                view_0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves brand and model null, so the text becomes a single space: "" plus "
        // " plus "".
        VehicleBrandModel model = (VehicleBrandModel) boundView;
        String brandWithSpace = null;
        String brandAndModel = null;
        String modelBrand = null;
        String modelModel = null;

        // 0x3 is bit 1 (new model) or bit 2 (full rebind). Both blocks below use the same mask, so
        // the text is built only when it is also set.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.brand
                    modelBrand = model.getBrand();
                    // read model.model
                    modelModel = model.getModel();
                }


                    // A brand "Fiat" and model "Uno" give "Fiat Uno"; a missing brand or model
                    // part is shown as empty text.
                    brandWithSpace = Intrinsics.stringPlus(modelBrand == null ? "" : modelBrand, " ");

                brandAndModel = Intrinsics.stringPlus(brandWithSpace, modelModel == null ? "" : modelModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.brandView, brandAndModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
        // Only id 145 is handled; any other id leaves the state alone and returns false.
        boolean variableSet = true;
        if (145 == variableId) {
            this.boundView = (VehicleBrandModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(145);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces bit 1, and 0x2 alone satisfies the 0x3 mask used in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

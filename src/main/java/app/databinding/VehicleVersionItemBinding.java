/*
 * Binds a VehicleVersion to a list item showing its version and fuel type, plus a fixed cart icon.
 * setVariable stores the model and raises bit 1, and invalidateAll raises bit 2. executeBindings
 * rewrites the two texts when either bit is set. It loads the icon only on bit 2, since the icon
 * never depends on the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;

import br.com.dormerix.zonaazul.model.VehicleVersion;
import br.com.jalravo.bhz.R;

public final class VehicleVersionItemBinding extends VehicleBaseBinding {

    public long mDirtyFlags = -1;
    public final TextView versionText;
    public final TextView fuelTypeText;
    public final ImageView cartIcon;

    public VehicleVersionItemBinding(View view, DataBindingComponent bindingController) {
        // mapBindings yields four slots: 0 is the container handed to the superclass, 1 and 2 are
        // the texts, and 3 is the icon.
        this(bindingController, view, mapBindings(bindingController, view, 4, null, null));
    }

    private VehicleVersionItemBinding(DataBindingComponent bindingController, View view, Object[] bindings) {
        super(bindingController, view, (RelativeLayout) bindings[0]);

        container.setTag(null);
        versionText = (android.widget.TextView) bindings[1];
        versionText.setTag(null);
        fuelTypeText = (android.widget.TextView) bindings[2];
        fuelTypeText.setTag(null);
        cartIcon = (android.widget.ImageView) bindings[3];
        cartIcon.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 258 is the only id accepted; other ids return false and leave the flags untouched.
        if (258 == variableId) {
            vehicleVersion = (VehicleVersion) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(258);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a model set during this pass raises
            // a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        VehicleVersion vehicleVersion = this.vehicleVersion;

        String vehicleVersionVersion = null;
        String vehicleVersionFuelType = null;
        if ((dirtyFlags & 3) != 0) {
            // A null model leaves both strings null, which clears both texts.
            if (vehicleVersion != null) {
                vehicleVersionVersion = vehicleVersion.getVersion();
                vehicleVersionFuelType = vehicleVersion.getFuelType();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.versionText, vehicleVersionVersion);
            TextViewBindingAdapter.setText(this.fuelTypeText, vehicleVersionFuelType);
        }

        // Example: setting a new model after the first bind gives flags 1. 1 & 3 updates the
        // texts, but 1 & 2 is 0, so the icon is not reloaded.
        if ((dirtyFlags & 2) != 0) {
            UiUtils.setImageFromResource(cartIcon, R.drawable.ic_cart_next, cartIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing loses nothing, because bit 2 alone already drives
            // every update.
            mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

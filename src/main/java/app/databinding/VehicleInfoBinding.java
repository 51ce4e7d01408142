/*
 * Concrete binding that shows a vehicle's registration plate and description, plus a title text
 * taken from app configuration. Setting variable 252 stores the vehicle and marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings refreshes plate and description when either bit is set.
 * The title is refreshed only on a full invalidate, so it is fetched once per invalidate rather
 * than on each vehicle change.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import config.AppConfig2;
import texts.ResourceCategory;
import texts.ResourceKey;

public final class VehicleInfoBinding extends VehicleVariableBinding  {

    public final TextView descriptionText;
    public final AppCompatTextView plateText;
    public final TextView titleText;

    public VehicleInfoBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots with no includes and no id lookups: slot 0 is the root LinearLayout, and
        // slots 1 to 3 are the description, plate and title views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private VehicleInfoBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.descriptionText = (TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.plateText = (AppCompatTextView) bindings[2];
        this.plateText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The -1 initializer is overwritten by invalidateAll at the end of the constructor, leaving
     * 0x2.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // 252 is the only variable this binding accepts; any other id returns false.
        if (252 == variableId) {
            this.mVehicle = (Vehicle) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(252);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a vehicle set during this pass is rebound on the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Vehicle vehicle = this.mVehicle;
        java.lang.String vehicleRegistrationPlate = null;
        java.lang.String vehicleDescription = null;

        // 0x3 means the vehicle changed or a full invalidate. A null vehicle leaves the plate
        // null, while the description still comes from describeVehicle with the null passed in.
        if ((dirtyFlags & 0x3L) != 0) {
            vehicleDescription = PriceFormatter.describeVehicle(vehicle);
            if (vehicle != null) {
                vehicleRegistrationPlate = vehicle.getRegistrationPlate();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, vehicleDescription);
            TextViewBindingAdapter.setText(this.plateText, vehicleRegistrationPlate);
        }
        // The title depends on no variable, so it is fetched from AppConfig2 with the root's
        // context only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, AppConfig2.getText(getRoot().getContext(), ResourceCategory.ActivationFunds, ResourceKey.Title));
        }
    }

}

/*
 * Renders one vehicle row: the plate and model text, plus an end-side indicator that shows a check
 * when the row's vehicle has the same identifier as the selected item. Each setter stores its
 * variable, sets that variable's dirty bit under the lock and requests a rebind. executeBindings
 * then takes and clears the bits and redraws only the views those bits affect.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.Comparable;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import java.util.Objects;

/**
 * Binds a vehicle row (item_vehicle_version): the plate and the model. The vehicle is variable 252;
 * the sheet's selected vehicle (variable 196) is shown checked, matched by identifier.
 */
public class ItemVehicleVersionBinding extends ViewDataBinding {
    public final TextView plateText;
    public final TextView modelText;

    @Nullable
    public Vehicle mVehicle;
    public Object mSelected;

    // Dirty flags: 0x1 vehicle, 0x2 selected, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ItemVehicleVersionBinding(View root, DataBindingComponent bindingComponent) {
        // Three bound views are mapped: the root layout, the plate text and the model text, at
        // indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemVehicleVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.plateText = (TextView) bindings[1];
        this.plateText.setTag(null);
        this.modelText = (TextView) bindings[2];
        this.modelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 252 or 196 returns false, telling the caller this layout does not use
        // that variable.
        if (252 == variableId) {
            setVehicle((Vehicle) variable);
            return true;
        }
        if (196 == variableId) {
            // The selection is stored untyped; only a model Comparable can mark the row checked.
            this.mSelected = variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public void setVehicle(@Nullable Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a bit set from another thread is either in
            // this snapshot or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Vehicle vehicle = mVehicle;
        // 0x5 is the vehicle bit or the full rebind bit, so a change to the selection alone (0x2)
        // leaves both texts as they are.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.plateText, vehicle != null ? vehicle.getRegistrationPlate() : null);
            TextViewBindingAdapter.setText(this.modelText, vehicle != null ? vehicle.getModel() : null);
        }
        // The indicator depends on both variables, so any bit (0x7) redraws it; for example, after
        // setVariable(196, x) only 0x2 is set and only this block runs.
        if ((dirtyFlags & 0x7L) != 0L) {
            // A null vehicle, a null vehicle identifier or a selection that is not a model
            // Comparable leaves the row unchecked.
            boolean checked = vehicle != null && vehicle.getIdentifier() != null && mSelected instanceof Comparable
                    && Objects.equals(vehicle.getIdentifier(), ((Comparable) mSelected).getIdentifier());
            // The drawable goes on the end edge, so it sits on the right in left-to-right layouts.
            this.plateText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    checked ? R.drawable.ic_check : R.drawable.radio_indicator_outline, 0);
        }
    }
}

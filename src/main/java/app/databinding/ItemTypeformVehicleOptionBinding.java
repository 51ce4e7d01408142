/*
 * Shows one vehicle as plate and model text, with a check icon when its id equals the selected id.
 * setVehicle and setSelectedId each store a value, set their own bit under the lock and request a
 * rebind. executeBindings clears the bits in one step. It rewrites the texts only for a vehicle
 * change or a full rebind, and the icon for any pending bit.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Binds a vehicle row of the typeform vehicle question (item_typeform_vehicle_option): plate and
 * model, with the check mark on the selected vehicle. The vehicle is variable 252 and the
 * selected vehicle's id variable 196.
 */
public class ItemTypeformVehicleOptionBinding extends ViewDataBinding {
    public final TextView plateText;
    public final TextView modelText;
    public final ImageView checkIcon;

    @Nullable
    public Vehicle mVehicle;
    @Nullable
    public Long mSelectedId;

    // Dirty flags: 0x1 vehicle, 0x2 selected id, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ItemTypeformVehicleOptionBinding(View root, DataBindingComponent bindingComponent) {
        // Four views are mapped: the root LinearLayout, the plate, the model and the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemTypeformVehicleOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.plateText = (TextView) bindings[1];
        this.plateText.setTag(null);
        this.modelText = (TextView) bindings[2];
        this.modelText.setTag(null);
        this.checkIcon = (ImageView) bindings[3];
        this.checkIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside both masks in executeBindings, so it alone redraws every output.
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
        if (252 == variableId) {
            setVehicle((Vehicle) variable);
            return true;
        }
        if (196 == variableId) {
            // The selected id must be a Long or null. Another type throws ClassCastException.
            setSelectedId((Long) variable);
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

    public void setSelectedId(@Nullable Long selectedId) {
        this.mSelectedId = selectedId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Vehicle vehicle = mVehicle;
        // 0x5 means the vehicle changed or a full rebind is due. A selection change alone skips
        // the texts.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.plateText.setText(vehicle != null ? vehicle.getRegistrationPlate() : null);
            this.modelText.setText(vehicle != null ? vehicle.getModel() : null);
        }
        // 0x7 covers every bit, so the icon is re-evaluated for any change.
        if ((dirtyFlags & 0x7L) != 0L) {
            // A vehicle without an id is never shown as selected.
            boolean selected = vehicle != null && vehicle.getId() != null && vehicle.getId().equals(mSelectedId);
            // INVISIBLE keeps the icon's space, so the plate and model do not shift between rows.
            this.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Binds a vehicle row (item_vehicle_version): the plate and the model. The vehicle is variable 252.
 */
public class ItemVehicleVersionBinding extends ViewDataBinding {
    public final TextView plateText;
    public final TextView modelText;

    @Nullable
    public Vehicle mVehicle;

    // Dirty flags: 0x1 vehicle, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemVehicleVersionBinding(View root, DataBindingComponent bindingComponent) {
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
            mDirtyFlags = 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Vehicle vehicle = mVehicle;
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.plateText, vehicle != null ? vehicle.getRegistrationPlate() : null);
            TextViewBindingAdapter.setText(this.modelText, vehicle != null ? vehicle.getModel() : null);
        }
    }
}

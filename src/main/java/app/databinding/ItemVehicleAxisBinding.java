/*
 * Binds one vehicle axis row. setAxis stores the axis and ORs bit 0x1, and invalidateAll sets bit
 * 0x2. When either bit is set, executeBindings clears the flags under the lock and writes the axis
 * icon, label and secondary label, or clears all three when the axis is null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.VehicleAxis;

/**
 * Binds a vehicle axis row (item_vehicle_axis): icon, label and secondary label. The axis is variable 11.
 */
public class ItemVehicleAxisBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView secondaryLabelText;

    @Nullable
    public VehicleAxis mAxis;

    // Dirty flags: 0x1 axis, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemVehicleAxisBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills four slots: 0 the root LinearLayout, 1 the icon, and 2 and 3 the two
        // labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemVehicleAxisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.secondaryLabelText = (TextView) bindings[3];
        this.secondaryLabelText.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1, and invalidateAll narrows it to the full-rebind bit, so the
        // first pass binds every view.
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
        if (11 == variableId) {
            // Only id 11 is accepted. A value that is not a VehicleAxis throws ClassCastException,
            // while null clears the row.
            setAxis((VehicleAxis) variable);
            return true;
        }
        return false;
    }

    public void setAxis(@Nullable VehicleAxis axis) {
        this.mAxis = axis;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 11 is notified at once; the views update only when the queued rebind runs
        // executeBindings.
        notifyPropertyChanged(11);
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
            // The snapshot and the reset happen together under the lock, so a concurrent setAxis
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VehicleAxis axis = mAxis;
        if ((dirtyFlags & 0x3L) != 0L) {
            // The icon Drawable comes straight from the axis; a null axis clears the image.
            this.iconImage.setImageDrawable(axis != null ? axis.getIcon() : null);
            TextViewBindingAdapter.setText(this.labelText, axis != null ? axis.getLabel() : null);
            TextViewBindingAdapter.setText(this.secondaryLabelText, axis != null ? axis.getSecondaryLabel() : null);
        }
    }
}

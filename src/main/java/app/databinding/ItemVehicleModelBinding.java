/*
 * Keeps the row's brand and search text in public fields, and setVariable routes ids 24 and 180 to
 * setBrand and setQuery, so both entry points raise the same bits. Each setter stores its value,
 * sets its bit under the lock, notifies listeners of its id and requests a rebind. executeBindings
 * then rebuilds the single name view from the current brand and text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds a row of the vehicle brand and model searches (item_vehicle_model): the model's name, or
 * the brand's name for a brand row, with the current search text (variable 180) highlighted. The
 * brand is variable 24.
 */
public class ItemVehicleModelBinding extends ViewDataBinding {
    public final TextView nameText;

    @Nullable
    public VehicleBrand mBrand;
    @Nullable
    public String mQuery;

    // Dirty flags: 0x1 brand, 0x2 query, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public ItemVehicleModelBinding(View root, DataBindingComponent bindingComponent) {
        // Two views are mapped: the root layout at index 0 and the name text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemVehicleModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 drops any pending brand or text bits, which is harmless because
            // executeBindings reacts to all three bits the same way.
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
        if (24 == variableId) {
            setBrand((VehicleBrand) variable);
            return true;
        }
        if (180 == variableId) {
            setQuery((String) variable);
            return true;
        }
        // Unknown ids return false and leave both fields unchanged.
        return false;
    }

    public void setBrand(@Nullable VehicleBrand brand) {
        this.mBrand = brand;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setQuery(@Nullable String query) {
        this.mQuery = query;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(180);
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
            // The flags are snapshotted and reset under the lock, so a setter called during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VehicleBrand brand = mBrand;
        // The brand and the text both feed the one label, so any dirty bit rebuilds it in full.
        if ((dirtyFlags & 0x7L) != 0L) {
            // A model row shows the model; a brand row (no model) shows the brand.
            String label = brand != null ? (brand.getModel() != null ? brand.getModel() : brand.getBrand()) : null;
            // Example: a brand row with model "Gol" and search text "go" passes "Gol" and "go" to
            // highlightMatch; with no brand, null is passed to bindHighlightedText.
            String name = brand != null
                    ? PriceFormatter.highlightMatch(getRoot().getContext(), label, mQuery)
                    : null;
            TextBindings.bindHighlightedText(this.nameText, name);
        }
    }
}

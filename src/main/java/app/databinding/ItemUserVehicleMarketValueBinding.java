/*
 * Binds the user's vehicle page of the market value screen from one brand model object, writing
 * three texts: brand with model, version, and the formatted private sale price. setVehicleBrand
 * stores the model and ORs bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock, then writes all three texts when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds the user's vehicle page of the market value screen (item_user_vehicle_market_value): brand
 * and model, version, and the private sale price, plus the buy button. The model is variable 253.
 */
public class ItemUserVehicleMarketValueBinding extends VehicleBrandBinding2 {
    public final TextView modelText;
    public final TextView versionText;
    public final TextView priceText;

    // Dirty flags: 0x1 vehicle brand model, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemUserVehicleMarketValueBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills five slots from the layout: 0 the container, 1 to 3 the three texts
        // and 4 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemUserVehicleMarketValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (LinearLayout) bindings[0], (AppCompatButton) bindings[4], bindingComponent);
        // Each setTag(null) clears the tag that mapBindings used to find the view, once the view
        // is held in a field.
        this.containerLayout.setTag(null);
        this.modelText = (TextView) bindings[1];
        this.modelText.setTag(null);
        this.versionText = (TextView) bindings[2];
        this.versionText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so the full-rebind bit replaces any pending
            // bits; the 0x3 mask in executeBindings covers both bits anyway.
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
        // A non-null value of another type throws ClassCastException, while null is accepted and
        // clears all three texts.
        if (253 == variableId) {
            setVehicleBrand((VehicleBrandModel) variable);
            return true;
        }
        return false;
    }

    public void setVehicleBrand(@Nullable VehicleBrandModel vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 253 is notified at once, but the view texts change only when the queued rebind
        // runs executeBindings.
        notifyPropertyChanged(253);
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
            // Reading and clearing the flags under one lock means a setter running at the same
            // time lands its bit in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VehicleBrandModel model = this.vehicleBrand;
        if ((dirtyFlags & 0x3L) != 0L) {
            // Brand and model are joined by one space, so brand "B" and model "M" give "B M". A
            // null model object sets all three texts to null.
            TextViewBindingAdapter.setText(this.modelText, model != null ? model.getBrand() + " " + model.getModel() : null);
            TextViewBindingAdapter.setText(this.versionText, model != null ? model.getVersion() : null);
            TextViewBindingAdapter.setText(this.priceText, model != null ? PriceFormatter.formatCurrency(model.getPricePrivate()) : null);
        }
    }
}

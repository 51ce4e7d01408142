/*
 * Shows a VehicleVersion as a row with version name, fuel type, price and a cart icon. setVariable
 * takes id 258, stores the model, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. On
 * either bit, executeBindings reads the three model values, formats the private price through
 * PriceFormatter.formatRoundedCurrency and writes the three texts. The constant cart drawable is
 * loaded only on 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.VehicleVersion;
import br.com.jalravo.bhz.R;

public final class VehicleVersionBinding extends VehicleBaseBinding  {
    
    public final android.widget.ImageView cartIcon;
    public final android.widget.TextView fuelTypeText;
    
    /**
     * Replaced with 0x2 by the invalidateAll call at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    /**
     * Only slot 5 (top) is found by id. Slots 0 to 4 are the tagged container, version, fuel type,
     * price and cart icon.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.top, 5);
    }
    
    public VehicleVersionBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private VehicleVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root RelativeLayout (slot 0) is handed to the base class and is then reached through
        // container, whose tag is cleared on the next lines.
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        RelativeLayout top = (RelativeLayout) bindings[5];
        this.container.setTag(null);
        this.version = (android.widget.TextView) bindings[1];
        this.version.setTag(null);
        this.fuelTypeText = (android.widget.TextView) bindings[2];
        this.fuelTypeText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.cartIcon = (android.widget.ImageView) bindings[4];
        this.cartIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 258 returns false and leaves the stored model unchanged.
        switch(variableId) {
        case 258 :
            this.vehicleVersion = (VehicleVersion) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(258);
            super.requestRebind();
        return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        br.com.dormerix.zonaazul.model.VehicleVersion vehicleVersionValue = this.vehicleVersion;
        java.lang.String vehicleVersionVersion = null;
        java.lang.String vehicleVersionFuelType = null;
        // The price is kept as a boxed Float, so it stays null when the model is null.
        java.lang.Float vehicleVersionPricePrivate = null;
        java.lang.String vehicleVersionUtilsFormatUtilsFormatRoundedCurrencyVehicleVersionPricePrivate = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(vehicleVersionValue != null) {
                vehicleVersionVersion = vehicleVersionValue.getVersion();
                vehicleVersionFuelType = vehicleVersionValue.getFuelType();
                vehicleVersionPricePrivate = vehicleVersionValue.getPricePrivate();
            }
            // The formatter is called even when the model is null, in which case it receives a
            // null Float. The resulting text depends on PriceFormatter.
            vehicleVersionUtilsFormatUtilsFormatRoundedCurrencyVehicleVersionPricePrivate = br.com.dormerix.zonaazul.utils.PriceFormatter.formatRoundedCurrency(vehicleVersionPricePrivate);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.version, vehicleVersionVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fuelTypeText, vehicleVersionFuelType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, vehicleVersionUtilsFormatUtilsFormatRoundedCurrencyVehicleVersionPricePrivate);
        }
        // Bit 0x2 comes only from invalidateAll. A new model (mask 0x1) refreshes the three texts
        // but not the cart icon; the pass after construction (mask 0x2) sets all four views.
        if ((dirtyFlags & 0x2L) != 0) {
            app.util.UiUtils.setImageFromResource(this.cartIcon, br.com.jalravo.bhz.R.drawable.ic_cart_next, this.cartIcon);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public final android.widget.TextView version;
    public final android.widget.TextView priceText;

}

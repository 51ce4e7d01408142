/*
 * Renders one zone type row with its name, a currency price for the current quantity, and a check
 * mark when it matches the selected zone type by id. Each of the three setters, which are also
 * reachable through setVariable ids 267, 196 and 29, sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and refreshes only the views whose
 * inputs changed. The name follows the zone type, the price follows the zone type or quantity, and
 * the check follows the zone type or selection. All three refresh after invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.text.NumberFormat;
import java.util.Map;

import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds a zone type row of the activation's zone list (item_factors_list): the zone type's name,
 * its price for the chosen quantity and the check mark on the selected zone type. The zone type is
 * variable 267, the selected one variable 196 and the quantity (the one-based zone index)
 * variable 29.
 */
public class ItemFactorsListBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView priceText;
    public final ImageView checkIcon;

    @Nullable
    public ZoneType mZoneType;
    @Nullable
    public ZoneType mSelectedZoneType;
    @Nullable
    public Integer mQuantity;

    // Dirty flags: 0x1 zone type, 0x2 selected zone type, 0x4 quantity, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public ItemFactorsListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    /**
     * Slot 0 is the root layout and slots 1 to 3 are the name, price and check views, matching the
     * four slots passed to mapBindings.
     */
    private ItemFactorsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.checkIcon = (ImageView) bindings[3];
        this.checkIcon.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x8, which every mask in executeBindings includes, so the first
        // pass fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (267 == variableId) {
            setZoneType((ZoneType) variable);
            return true;
        }
        if (196 == variableId) {
            setSelectedZoneType((ZoneType) variable);
            return true;
        }
        if (29 == variableId) {
            setQuantity((Integer) variable);
            return true;
        }
        // Unknown ids return false and leave every flag untouched.
        return false;
    }

    public void setZoneType(@Nullable ZoneType zoneType) {
        this.mZoneType = zoneType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }

    public void setSelectedZoneType(@Nullable ZoneType selectedZoneType) {
        this.mSelectedZoneType = selectedZoneType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    public void setQuantity(@Nullable Integer quantity) {
        this.mQuantity = quantity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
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
        ZoneType zoneType = mZoneType;
        // 0x9 is the zone type bit plus the full-rebind bit.
        if ((dirtyFlags & 0x9L) != 0L) {
            this.nameText.setText(zoneType != null ? zoneType.getName() : null);
        }
        // 0xd adds the quantity bit, because the selection has no effect on the price.
        if ((dirtyFlags & 0xdL) != 0L) {
            String priceLabel = "";
            if (zoneType != null) {
                // The price table is keyed by the quantity as a decimal string; without a table
                // the unit price is multiplied by the quantity.
                int quantity = mQuantity != null ? mQuantity : 1;
                Map<String, Float> priceTable = zoneType.getPriceTable();
                float price;
                // A null quantity counts as one. Example with quantity 2: a table mapping "2" to
                // 7.5 prices 7.5, and a table lacking "2" prices 0. No table with a unit price of
                // 3.0 prices 6.0, and a null unit price yields 0.
                if (priceTable != null) {
                    Float tablePrice = priceTable.get(String.valueOf(quantity));
                    price = tablePrice != null ? tablePrice : 0.0F;
                } else {
                    price = (zoneType.getPrice() != null ? zoneType.getPrice() : 0.0F) * quantity;
                }
                // The price is formatted as currency in PriceFormatter.LOCALE, and a row without a
                // zone type gets an empty label.
                priceLabel = NumberFormat.getCurrencyInstance(PriceFormatter.LOCALE).format(price);
            }
            this.priceText.setText(priceLabel);
        }
        // 0xb covers the zone type, the selection and a full rebind.
        if ((dirtyFlags & 0xbL) != 0L) {
            ZoneType selected = mSelectedZoneType;
            // A zone type with a null id never counts as selected, even when the selection's id is
            // also null.
            boolean isSelected = zoneType != null && selected != null && zoneType.getId() != null
                    && zoneType.getId().equals(selected.getId());
            // INVISIBLE keeps the icon's space in the layout while it is hidden.
            this.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}

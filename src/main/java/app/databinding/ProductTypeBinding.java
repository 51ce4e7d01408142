/*
 * Shows a ProductType as a row with a vehicle icon, a description and a cart arrow. setVariable
 * takes id 176, stores the model, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings refreshes the icon and description on either bit. It reloads the fixed
 * cart-arrow drawable only on 0x2, because that image does not depend on the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.dormerix.zonaazul.model.ProductType;
import br.com.jalravo.bhz.R;

public final class ProductTypeBinding extends ItemBindingBase  {
    
    public final android.widget.ImageView cartArrow;
    public final android.widget.ImageView productIcon;
    
    /**
     * Replaced with 0x2 by the invalidateAll call at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    public ProductType productType;
    /**
     * Slots 4 and 5 are found by id for pack_content and green_bar; together with the tagged slots
     * 0 to 3 they fill the 6 slots passed to mapBindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.pack_content, 4);
        viewIdMap.put(R.id.green_bar, 5);
    }
    
    public ProductTypeBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ProductTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The green bar (slot 5) and the description TextView (slot 2) go to the base class; slot
        // 2 is then reached through descriptionText.
        super(bindingComponent, root, (View) bindings[5], (TextView) bindings[2]);
        LinearLayout packContent = (LinearLayout) bindings[4];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.productIcon = (android.widget.ImageView) bindings[1];
        this.productIcon.setTag(null);
        this.cartArrow = (android.widget.ImageView) bindings[3];
        this.cartArrow.setTag(null);
        ((TextView) this.descriptionText).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 176 returns false and leaves the stored model unchanged.
        switch(variableId) {
        case 176 :
            this.productType = (ProductType) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(176);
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
        // Read once into a local, so the getters and the icon lookup all work from the same
        // instance.
        br.com.dormerix.zonaazul.model.ProductType productTypeValue = (ProductType) this.productType;
        java.lang.String productTypeVehicleType = null;
        android.graphics.drawable.Drawable productTypeVehicleIcon = null;
        java.lang.String productTypeDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if(productTypeValue != null) {
                productTypeVehicleType = productTypeValue.getVehicleType();
                productTypeDescription = productTypeValue.getDescription();
            }
            // The icon lookup runs even when the model is null, with a null vehicle type. What it
            // returns then depends on DashboardDrawables.
            productTypeVehicleIcon = br.com.dormerix.zonaazul.utils.DashboardDrawables.getVehicleIcon(getRoot().getContext(), productTypeVehicleType);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.productIcon, productTypeVehicleIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.descriptionText, productTypeDescription);
        }
        // Bit 0x2 comes only from invalidateAll. After a plain setVariable (mask 0x1) the cart
        // arrow is not reloaded; the pass after construction (mask 0x2) sets all three views.
        if ((dirtyFlags & 0x2L) != 0) {
            app.util.UiUtils.setImageFromResource(this.cartArrow, br.com.jalravo.bhz.R.drawable.ic_cart_next, this.cartArrow);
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

}

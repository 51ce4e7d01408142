/*
 * Shows one product as its description and formatted total. setProduct, reached directly or
 * through setVariable with id 174, stores the product and sets bit 0x1. executeBindings then
 * writes both views from that product.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds a product row (item_product): the description and the total. The product is variable 174.
 */
public class ItemProductBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final TextView totalText;

    @Nullable
    public Product mProduct;

    // Dirty flags: 0x1 product, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemProductBinding(View root, DataBindingComponent bindingComponent) {
        // Three views are mapped: the root layout, the description and the total text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.descriptionText = (TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind (0x2), so the views are filled once even before any product is
        // set.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (174 == variableId) {
            setProduct((Product) variable);
            return true;
        }
        return false;
    }

    public void setProduct(@Nullable Product product) {
        // The product is stored before the bit is set, so a pass that sees the bit finds the new
        // product.
        this.mProduct = product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(174);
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
        Product product = mProduct;
        // Mask 0x3 is product or full rebind, and both texts are rewritten together.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, product != null ? product.getDescription() : null);
            // formatCurrency is only called for a non-null product; otherwise the total view gets
            // null.
            TextViewBindingAdapter.setText(this.totalText, product != null ? PriceFormatter.formatCurrency(product.getTotal()) : null);
        }
    }
}

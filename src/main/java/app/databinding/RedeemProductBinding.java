/*
 * Binds a product redeem layout whose views are mapped into twelve slots and whose header comes
 * from an included binding. Setters store a product order or redeem value, set a dirty bit and
 * request a rebind. executeBindings then reads and clears the bits under the lock, sets the icon
 * image, pushes both values into the header, and runs the header's bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UiUtils;

import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class RedeemProductBinding extends ProductRedeemBinding {
    /**
     * Describes one included layout: the view in slot 2 contains it, and its binding is placed in
     * slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    // Bit 0: productOrder, bit 1: redeem, bit 2: static bindings
    public long mDirtyFlags = -1L;

    public final HeaderProductPriceBinding headerPriceBinding;

    /**
     * The slot count of 12 must cover the highest slot index, 11, which holds the loading view.
     */
    public RedeemProductBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RedeemProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
                (RelativeLayout) bindings[8]
                , (RecyclerView) bindings[7]
                , (RelativeLayout) bindings[0]
                , (LoadingView) bindings[11]
                , (ImageView) bindings[1]
                , (AppCompatButton) bindings[9]
                , (MaterialToolbar) bindings[5]
                );
        // Clearing the tags the layout used to locate these views leaves them free for other use.
        this.root.setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        this.headerPriceBinding = (HeaderProductPriceBinding) bindings[3];
        // Registering the header as a contained binding ties it into this binding's rebind cycle.
        setContainedBinding(this.headerPriceBinding);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, yet it matches all three masks in executeBindings: 0x4 & 0x5
                // and 0x4 & 0x6 are both nonzero, so the icon, product order and redeem steps all
                // run.
                mDirtyFlags = 0x4L;
        }
        headerPriceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPriceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 175 routes to setProductOrder and id 182 to setRedeem; any other id changes nothing
        // and returns false.
        if (175 == variableId) {
            setProductOrder((ProductOrder) variable);
        }
        else if (182 == variableId) {
            setRedeem((Redeem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductOrder(ProductOrder ProductOrder) {
        this.productOrder = ProductOrder;
        synchronized(this) {
            // A null order is stored and marked dirty like any other value, and is later passed to
            // the header unchanged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public void setRedeem(Redeem Redeem) {
        this.redeem = Redeem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerPriceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductOrder productOrderValue = this.productOrder;
        Redeem redeemValue = this.redeem;

        if ((dirtyFlags & 0x4L) != 0) {
                UiUtils.setImageFromResource(this.icon, R.drawable.ic_plus_toolbar, this.icon);
        }
        // Mask 0x5 covers bits 0 and 2. After only setProductOrder the flags are 0x1, so this step
        // runs while the redeem step is skipped, since 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x5L) != 0) {
                this.headerPriceBinding.setProductOrder(productOrderValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.headerPriceBinding.setRedeem(redeemValue);
        }
        // Runs the header's own pending bindings now, so it shows the new values in this same
        // pass.
        executeBindingsOn(headerPriceBinding);
    }

    static {
        IncludedLayouts _sIncludes =
            new IncludedLayouts(12);
        _sIncludes.setIncludes(2,
            new String[]{"header_product_price"},
            new int[]{3},
            new int[]{ R.layout.header_product_price});
        sIncludes = _sIncludes;
        SparseIntArray _sViewsWithIds = new SparseIntArray();
        _sViewsWithIds.put(R.id.app_bar, 4);
        _sViewsWithIds.put(R.id.toolbar, 5);
        _sViewsWithIds.put(R.id.holder, 6);
        _sViewsWithIds.put(R.id.card_recycler, 7);
        _sViewsWithIds.put(R.id.bottom, 8);
        _sViewsWithIds.put(R.id.select_button, 9);
        _sViewsWithIds.put(R.id.footer_city_include, 10);
        _sViewsWithIds.put(R.id.loading_view, 11);
        sViewsWithIds = _sViewsWithIds;
    }
}

/*
 * Concrete binding for a product-order detail screen that maps the inflated layout into eight
 * slots and wires an included price-header binding. It binds three values: a product order, a
 * redeem and a loading flag. Each setter stores its value, ORs one dirty bit (0x1, 0x2, 0x4) and
 * requests a rebind, while invalidateAll sets 0x8. executeBindings snapshots and clears the bits,
 * toggles header and bottom-view visibility from the loading flag, forwards the order and redeem
 * to the header, then runs the header's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ProductOrderDetailBinding extends RedeemBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    static {
        // Eight binding slots: the container at slot 1 includes header_product_price, whose
        // binding is stored at slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(1,
            new String[] {"header_product_price"},
            new int[] {3},
            new int[] {R.layout.header_product_price});
        // Views found by id rather than by tag land in slots 4 to 7: app bar, scroll view, card
        // recycler and loading view.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_include, 4);
        viewIds.put(R.id.scroll_view, 5);
        viewIds.put(R.id.card_recycler, 6);
        viewIds.put(R.id.loading_view, 7);
    }

    public ProductOrderDetailBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root once and fills the slot array that the private constructor
        // unpacks by index.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private ProductOrderDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes up the app bar (slot 4), recycler (6), root layout (0), loading view (7) and the
        // view at slot 2, in the order the parent constructor expects.
        super(bindingComponent, root, (CustomAppBarHelp) bindings[4]
            , (RecyclerView) bindings[6]
            , (RelativeLayout) bindings[0]
            , (LoadingView) bindings[7]
            , (View) bindings[2]
            );
        ScrollView scrollView = (ScrollView) bindings[5];
        // Tags are cleared on each mapped view once it is held in the slot array.
        this.emptyHolder.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        linearLayout.setTag(null);
        this.productPriceHeader = (HeaderProductPriceBinding) bindings[3];
        // Registers the included header as a child of this binding before invalidateAll, which
        // calls straight into it.
        setContainedBinding(this.productPriceHeader);
        this.bottomView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, including those
        // for the header.
        invalidateAll();
    }

    /**
     * Starts at -1, but the constructor's invalidateAll overwrites it with 8 before any binding
     * runs.
     */
    public long dirtyFlags = -1L;
    public final HeaderProductPriceBinding productPriceHeader;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 8;
        }
        // The header is invalidated too, so hasPendingBindings stays true until both have
        // executed.
        productPriceHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, since this binding drives its
        // execution.
        if (productPriceHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the number its setter passes to notifyPropertyChanged; any other id
        // returns false so the caller can tell the variable was not accepted.
        if (175 == variableId) {
            setProductOrder((ProductOrder) variable);
        }
        else if (182 == variableId) {
            setRedeem((Redeem) variable);
        }
        else if (96 == variableId) {
            // A null Boolean here fails when unboxed into setLoading's primitive parameter.
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setProductOrder(ProductOrder productOrder) {
        this.productOrder = productOrder;
        synchronized(this) {
            // Bit 0x1 is picked up by the 0x9 mask in executeBindings, which pushes the order to
            // the header.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    public final void setRedeem(Redeem redeem) {
        this.redeem = redeem;
        synchronized(this) {
            // Bit 0x2 is picked up by the 0xa mask, which pushes the redeem to the header.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
        synchronized(this) {
            // Bit 0x4 is picked up by the 0xc mask, which switches header and bottom-view
            // visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report is declined.
        switch (localFieldId) {
            default: 
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header observes with the same lifecycle.
        productPriceHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter running during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductOrder productOrder = this.productOrder;
        Redeem redeem = this.redeem;
        boolean loading = this.loading;
        int contentVisibility = 0;
        int headerVisibility = 0;

        // 0xc means loading changed (0x4) or a full invalidate (0x8). For example,
        // setLoading(true) alone gives 0x4, so the header becomes VISIBLE and the bottom view
        // GONE; false swaps the two.
        if ((dirtyFlags & 0xcL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if(loading) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

            // the header is shown while loading, the content otherwise
            contentVisibility = (loading) ? View.GONE : View.VISIBLE;
            headerVisibility = (loading) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.productPriceHeader.getRoot().setVisibility(headerVisibility);
            this.bottomView.setVisibility(contentVisibility);
        }
        // 0x9 means the order changed or a full invalidate; after only setRedeem (0x2) this block
        // is skipped and the header keeps its previous order.
        if ((dirtyFlags & 0x9L) != 0) {
            this.productPriceHeader.setProductOrder(productOrder);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.productPriceHeader.setRedeem(redeem);
        }
        // Runs the header's pending bindings now, so its views reflect the values just forwarded.
        executeBindingsOn(productPriceHeader);
    }

}

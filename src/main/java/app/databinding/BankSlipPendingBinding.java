/*
 * Binds a pending bank-slip order screen. setOrder and setProductOrder store their value, set a
 * dirty bit under the object lock and request a rebind. executeBindings later reads and clears
 * those bits to choose which views to refresh. Order data drives the due date, the warning text,
 * the document number and whether the action button and its panel show. productOrder goes to the
 * included price header, whose own bindings run at the end of every pass. The constructor maps the
 * inflated layout into 28 slots and ends with invalidateAll, so the first pass fills everything.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.util.UiUtils;
import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;
import config.AppConfig2;

public final class BankSlipPendingBinding extends OrderBinding {

    /**
     * Sized to the 28 binding slots; the static block records that slot 3 holds the included price
     * header, which is placed in slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(28);

    /**
     * Maps view ids to slots 10 to 27, which mapBindings fills by id lookup rather than by tag.
     */
    public static final SparseIntArray viewIdsMap;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4, the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    /**
     * Shown only when an order is set, with the same visibility as the action button.
     */
    public final RelativeLayout mboundView2;

    /**
     * Included price layout from slot 9; it receives productOrder and has its own bindings run at
     * the end of each executeBindings.
     */
    public final HeaderProductPriceBinding headerPriceBinding;

    /**
     * Status line, filled with HTML text only on a full rebind.
     */
    public final TextView mboundView4;

    /**
     * Due-date line, hidden when the order has no due date.
     */
    public final TextView mboundView5;

    public final TextView mboundView6;

    public final TextView mboundView7;

    static {
        includedLayouts.setIncludes(3, new String[]{"header_product_price"}, new int[]{9}, new int[]{R.layout.header_product_price});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.container, 10);
        viewIdsMap.put(R.id.buttons_holder, 11);
        viewIdsMap.put(R.id.export_button, 12);
        viewIdsMap.put(R.id.resend_button, 13);
        viewIdsMap.put(R.id.box_holder, 14);
        viewIdsMap.put(R.id.guideline, 15);
        viewIdsMap.put(R.id.guideline2, 16);
        viewIdsMap.put(R.id.box_buttons, 17);
        viewIdsMap.put(R.id.box_copy_button, 18);
        viewIdsMap.put(R.id.copy_button, 19);
        viewIdsMap.put(R.id.box_copy_check, 20);
        viewIdsMap.put(R.id.box_export_button, 21);
        viewIdsMap.put(R.id.box_resend_button, 22);
        viewIdsMap.put(R.id.box_digitable, 23);
        viewIdsMap.put(R.id.box_barcode, 24);
        viewIdsMap.put(R.id.box_title, 25);
        viewIdsMap.put(R.id.footer_city_include, 26);
        viewIdsMap.put(R.id.loading_view, 27);
    }

    public BankSlipPendingBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree and returns 28 entries indexed by slot, which the
        // private constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includedLayouts, viewIdsMap));
    }

    private BankSlipPendingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CustomAppBarHelp) bindings[1], (LinearLayout) bindings[18],
                (ImageView) bindings[20], (RelativeLayout) bindings[23], (LinearLayout) bindings[21],
                (ConstraintLayout) bindings[14], (LinearLayout) bindings[22], (AppCompatButton) bindings[8],
                (TextView) bindings[19], (LinearLayout) bindings[12], (LoadingView) bindings[27],
                (LinearLayout) bindings[13]);
        // Of the views passed to the base class, only appBar and actionButton have their tags
        // cleared here; the rest come from the id-mapped slots.
        this.appBar.setTag(null);
        this.actionButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        this.headerPriceBinding = (HeaderProductPriceBinding) bindings[9];
        // Registers the included header as a child binding of this one.
        setContainedBinding(this.headerPriceBinding);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);

        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first executeBindings refreshes every block.
        invalidateAll();
    }

    @Override
    public final void setOrder(Order order) {
        // The field is stored before bit 2 is set under the lock, so any pass that consumes bit 2
        // reads this order.
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 153 is the same id that setVariable routes to setOrder; listeners on this binding are
        // told that variable changed.
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    public final void setProductOrder(ProductOrder productOrder) {
        this.productOrder = productOrder;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 175 is the id that setVariable routes here.
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    // Dirty bits: 1 = productOrder, 2 = order, 4 = full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the bits and clears them in one locked step, so a setter called during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ProductOrder productOrder = this.productOrder;
        Order order = this.order;
        // 6 masks bit 2 (order) and bit 4 (full rebind). After setOrder alone the flags are 2: 2 &
        // 6 = 2 runs the order block, 2 & 5 = 0 skips the header hand-off, and 2 & 4 = 0 skips the
        // status text. After invalidateAll the flags are 4, and all three blocks run.
        long orderFlags = dirtyFlags & 6L;

        String dueDateText = null;
        int orderVisibility = 0;
        int dueDateVisibility = 0;
        String documentNumber;
        String warningText;

        if (orderFlags != 0L) {
            String dueDate;
            String category;
            // A null order leaves every derived string null and hides the order views below.
            if (order != null) {
                dueDate = order.getDueDate();
                category = order.getCategory();
                documentNumber = order.getDocumentNumber();
            } else {
                dueDate = null;
                category = null;
                documentNumber = null;
            }

            boolean hasOrder = order != null;
            if (orderFlags != 0L) {
                dirtyFlags |= hasOrder ? 256L : 128L;
            }

            // Built even when dueDate is null; the visibility step below hides the view in that
            // case.
            dueDateText = mboundView5.getResources().getString(R.string.payment_bankslip_pending_due_date_text) + dueDate;
            boolean hasDueDate = dueDate != null;
            // 0 and 8 are View.VISIBLE and View.GONE.
            orderVisibility = hasOrder ? 0 : 8;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= hasDueDate ? 16L : 8L;
            }

            boolean isTagCategory;
            if (category != null) {
                // Any category containing the substring TAG picks the tag warning; a null category
                // counts as not TAG.
                isTagCategory = category.contains("TAG");
            } else {
                isTagCategory = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= isTagCategory ? 64L : 32L;
            }

            if (!hasDueDate) {
                dueDateVisibility = 8;
            }

            Resources resources = mboundView6.getResources();
            // Non-TAG orders get the warning format string filled with
            // AppConfig2.getPendingWarningValue for the root view's context.
            warningText = isTagCategory ? resources.getString(R.string.payment_tag_bankslip_pending_warning_text)
                    : String.format(resources.getString(R.string.payment_bankslip_pending_warning_text),
                    AppConfig2.getPendingWarningValue(getRoot().getContext()));
        } else {
            // Null only when neither bit 2 nor bit 4 is set, and in that case the block that reads
            // these values is skipped too.
            warningText = null;
            documentNumber = null;
        }

        if ((4L & dirtyFlags) != 0L) {
            // Runs only on a full rebind, because neither the help button nor the status HTML
            // depends on a variable.
            appBar.showButton("HELP");
            TextView statusTextView = mboundView4;
            UiUtils.setHtmlText(statusTextView, R.string.payment_bankslip_pending_status_text, statusTextView);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Both views share orderVisibility, so the action button and its panel appear and
            // disappear together.
            actionButton.setVisibility(orderVisibility);
            mboundView2.setVisibility(orderVisibility);
            TextViewBindingAdapter.setText(mboundView5, dueDateText);
            mboundView5.setVisibility(dueDateVisibility);
            TextBindings.bindText(mboundView6, warningText);
            TextViewBindingAdapter.setText(mboundView7, documentNumber);
        }
        // 5 masks bit 1 (productOrder) and the full-rebind bit 4.
        if ((dirtyFlags & 5L) != 0L) {
            headerPriceBinding.setProductOrder(productOrder);
        }
        // Runs the header's own pending bindings on every pass, so its changes apply in step with
        // this binding.
        ViewDataBinding.executeBindingsOn(headerPriceBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has bits set or its included header still has work.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (headerPriceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; bit 4 alone passes the 6, 5 and 4 masks, so every block
            // runs.
            mDirtyFlags = 4L;
        }
        headerPriceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, so field notifications never cause a rebind here.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included header observes the same lifecycle.
        headerPriceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each known id casts and forwards to its setter; any other id returns false.
        if (175 == variableId) {
            setProductOrder((ProductOrder) variable);
            return true;
        }

        if (153 == variableId) {
            setOrder((Order) variable);
            return true;
        }

        return false;
    }
}

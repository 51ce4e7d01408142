/*
 * Drives the payment-options sheet, which switches between a list state and a detail state for a
 * selected PaymentOption and embeds an included footer binding for the amounts. setPaymentOption
 * and setFooterText store their values, set dirty bits 0x8 and 0x10, and request a rebind;
 * invalidateAll sets 0x40 and also invalidates the footer. executeBindings recomputes the title
 * and visibilities, forwards values to the included binding, then runs that binding's pending work
 * at once. Pending state, invalidation and the lifecycle owner are shared with the included
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.PaymentOption;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;

public final class BottomSheetPaymentOptionsBindingImpl extends PaymentOptionsBinding {

    /**
     * Slot 4, the footer container, holds the included footer_vehicle_debits layout, whose binding
     * is stored in slot 5 of an 11-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Ids of views with no bound expressions, paired with binding slots 6 to 10.
     */
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout mboundView3;
    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includes = includedLayouts;
        includedLayouts.setIncludes(4, new String[]{"footer_vehicle_debits"}, new int[]{5}, new int[]{R.layout.footer_vehicle_debits});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block, 6);
        sViewsWithIds.put(R.id.dialog, 7);
        sViewsWithIds.put(R.id.step1, 8);
        sViewsWithIds.put(R.id.recycler, 9);
        sViewsWithIds.put(R.id.loading_view, 10);
    }

    public BottomSheetPaymentOptionsBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    private BottomSheetPaymentOptionsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (View) bindings[6], (TextView) bindings[2],
                (LinearLayout) bindings[7], (TaxDebitOrderBinding) bindings[5], (RecyclerView) bindings[9],
                (RelativeLayout) bindings[0], (LinearLayout) bindings[4]);
        // The back button gets a fixed tag string, while the other bound views have their tags
        // cleared.
        this.backButton.setTag("back_button_bottom");
        this.titleText.setTag(null);
        // Registers the footer as a child binding, so the footer's rebind requests are routed
        // through this binding.
        setContainedBinding(this.taxDebitOrderBinding);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Sets 0x40 before any variable exists, so the first pass shows the list state. The title
        // is payment_options_title, the back button and footer are GONE, view 3 is VISIBLE, and
        // the footer is marked selected.
        invalidateAll();
    }

    @Override
    public final void setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public final void setFooterText(String footerText) {
        this.footerText = footerText;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentOption paymentOption = this.paymentOption;
        String footerText = this.footerText;
        // 0x48 combines the payment-option bit 0x8 with the full-refresh bit 0x40.
        long paymentOptionDirty = dirtyFlags & 0x48L;
        int detailVisibility = 0;
        Float discount = null;
        String titleTextString = null;
        Float totalDisplay;
        Float serviceFee;
        int emptyVisibility;
        String footerPaymentText;
        Float subtotal;
        Boolean paymentEnabled;
        Float transactionCost;
        Float total;
        if (paymentOptionDirty != 0L) {
            boolean paymentOptionNull = true;
            boolean hasPaymentOption;
            if (paymentOption != null) {
                hasPaymentOption = true;
            } else {
                hasPaymentOption = false;
            }
            if (paymentOption != null) {
                paymentOptionNull = false;
            }
            if (paymentOptionDirty != 0L) {
                // Example: with an option set, the detail title is chosen, the back button and
                // footer become VISIBLE (0), and view 3 becomes GONE (8); with null, the list
                // title is used and all three visibilities flip.
                dirtyFlags |= hasPaymentOption ? 5120L : 2560L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= paymentOptionNull ? 256L : 128L;
            }
            if (paymentOption != null) {
                discount = paymentOption.getDiscount();
                subtotal = paymentOption.getSubtotal();
                transactionCost = paymentOption.getTransactionCost();
                totalDisplay = paymentOption.getTotalDisplay();
                footerPaymentText = paymentOption.getFooterPaymentText();
                paymentEnabled = paymentOption.getPaymentEnabled();
                total = paymentOption.getTotal();
                serviceFee = paymentOption.getServiceFee();
            } else {
                serviceFee = null;
                subtotal = null;
                transactionCost = null;
                totalDisplay = null;
                footerPaymentText = null;
                paymentEnabled = null;
                total = null;
            }
            titleTextString = this.titleText.getResources()
                    .getString(hasPaymentOption ? R.string.payment_options_detail_title : R.string.payment_options_title);
            int selectedVisibility = hasPaymentOption ? 0 : 8;
            if (!paymentOptionNull) {
                detailVisibility = 8;
            }
            // emptyVisibility ends as the inverse of selectedVisibility, which detailVisibility
            // then takes for the back button and footer.
            emptyVisibility = detailVisibility;
            detailVisibility = selectedVisibility;
        } else {
            emptyVisibility = 0;
            discount = null;
            footerPaymentText = null;
            transactionCost = null;
            paymentEnabled = null;
            serviceFee = null;
            subtotal = null;
            total = null;
            totalDisplay = null;
        }
        // 0x50 combines the footer-text bit 0x10 with the full-refresh bit 0x40.
        long footerTextDirty = dirtyFlags & 0x50L;
        if ((dirtyFlags & 0x48L) != 0L) {
            this.backButton.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleTextString);
            // A null option forwards null for every amount, code and flag, so the footer's
            // previous values are cleared.
            this.taxDebitOrderBinding.setAmount(discount);
            this.taxDebitOrderBinding.setCode(footerPaymentText);
            this.taxDebitOrderBinding.setPaid(paymentEnabled);
            this.taxDebitOrderBinding.setFineAmount(serviceFee);
            this.taxDebitOrderBinding.setInterestAmount(subtotal);
            this.taxDebitOrderBinding.setCorrectedAmount(total);
            this.taxDebitOrderBinding.setTotalAmount(totalDisplay);
            this.taxDebitOrderBinding.setDiscountAmount(transactionCost);
            this.mboundView3.setVisibility(emptyVisibility);
            this.footerLayout.setVisibility(detailVisibility);
        }
        // Only a full refresh marks the footer as selected; setting an option alone does not
        // repeat it.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.taxDebitOrderBinding.setSelected(Boolean.TRUE);
        }
        if (footerTextDirty != 0L) {
            this.taxDebitOrderBinding.setDescription(footerText);
        }
        // Runs the footer's pending bindings synchronously, so its views match the values just
        // forwarded without waiting for its own scheduled pass.
        executeBindingsOn(this.taxDebitOrderBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending pass in the included footer also counts as pending for this sheet.
        if (this.taxDebitOrderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        // The footer is invalidated too, so a full refresh redraws it even when none of the
        // forwarded values changed.
        this.taxDebitOrderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included footer binding.
                return onChangeTaxDebitOrder((TaxDebitOrderBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTaxDebitOrder(TaxDebitOrderBinding taxDebitOrderBinding, int fieldId) {
        // Only field id 0, which signals a change to all of the footer's properties, is handled;
        // other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }

        // Returning true makes the data-binding runtime schedule a rebind. No branch of
        // executeBindings tests bit 0x1, but its executeBindingsOn call still runs the footer's
        // pending work.
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so observable data in the included footer follows the same
        // lifecycle.
        this.taxDebitOrderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        switch (variableId) {
            // Ids 227, 252 and 58 are accepted and reported as set, but their values are neither
            // stored nor bound; only 163 and 243 reach a setter.
            case 227:
                Boolean selected = (Boolean) object;
                return true;
            case 252:
                Vehicle vehicle = (Vehicle) object;
                return true;
            case 163:
                setPaymentOption((PaymentOption) object);
                return true;
            case 243:
                setFooterText((String) object);
                return true;
            case 58:
                String description = (String) object;
                return true;
            default:
                return false;
        }
    }
}

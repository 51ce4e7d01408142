/*
 * Shows one payment option as title, text and a formatted total. setOption stores the option and
 * sets bit 0x1, while invalidateAll sets 0x2. Either one leads executeBindings to rewrite all
 * three text views from the stored option in one pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.PaymentOption;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds a payment option row (item_payment_option): title, text and the total. The option is variable 151.
 */
public class ItemPaymentOptionBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView totalText;

    @Nullable
    public PaymentOption mOption;

    // Dirty flags: 0x1 option, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public ItemPaymentOptionBinding(View root, DataBindingComponent bindingComponent) {
        // Four views are mapped: the root layout, then title, description and total, in the order
        // the constructor assigns them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemPaymentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.totalText = (TextView) bindings[3];
        this.totalText.setTag(null);
        setRootTag(root);
        // Sets 0x2 over the initial all-ones value so the first frame fills the row even if no
        // option was set yet, in which case each text is null.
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
        if (151 == variableId) {
            setOption((PaymentOption) variable);
            return true;
        }
        return false;
    }

    public void setOption(@Nullable PaymentOption option) {
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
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
        PaymentOption option = mOption;
        // Either bit starts the pass; the option is read once into a local so all three views come
        // from the same object.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, option != null ? option.getTitle() : null);
            TextViewBindingAdapter.setText(this.descriptionText, option != null ? option.getText() : null);
            // The formatter runs only for a non-null option; without one the total view gets null
            // directly, so the formatter never sees a missing option.
            TextViewBindingAdapter.setText(this.totalText, option != null ? PriceFormatter.formatCurrency(option.getTotalDisplay()) : null);
        }
    }
}

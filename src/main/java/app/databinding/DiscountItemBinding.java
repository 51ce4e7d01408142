/*
 * Binds one Discount to a two-text row: the discount's title goes to one text view and its value
 * to the other. setVariable stores the model and marks it dirty; executeBindings later reads and
 * clears the dirty bits under the same lock and pushes text only when a relevant bit was set. The
 * constructor maps the views, clears their tags and calls invalidateAll, so the first bind always
 * fills both texts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Discount;

public final class DiscountItemBinding extends TripBookEvent  {

    /**
     * Dirty bits: 0x1 means the data variable was set and 0x2 means a full invalidation. The -1
     * start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long localFieldsToInvalidate = -1L;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView description;

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 125 is accepted; any other id returns false so the caller can try
        // elsewhere.
        if (125 == variableId) {
            this.mData = (Discount) variable;
            synchronized(this) {
                localFieldsToInvalidate |= 0x1L;
            }
            notifyPropertyChanged(125);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public DiscountItemBinding(@NonNull View root, @NonNull DataBindingComponent localComponent) {
        // Collects 3 tagged views from the layout: index 0 is the root row, 1 is the description
        // and 2 is the amount.
        this(root, localComponent, ViewDataBinding.mapBindings(localComponent, root, 3, null, null));
    }

    private DiscountItemBinding(View root, DataBindingComponent localComponent, Object[] bindings) {
        super(localComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.amount = ((TextView) bindings[2]);
        this.amount.setTag(null);
        this.description = ((TextView) bindings[1]);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (localFieldsToInvalidate != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1. That is harmless because the 3
            // mask in executeBindings treats either bit as a change to the data.
            localFieldsToInvalidate = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = localFieldsToInvalidate;
            localFieldsToInvalidate = 0L;
        }
        Discount discount = (Discount) this.mData;
        // Mask 3 covers both bits. For example, flags 0x1 or 0x2 give a nonzero result and the
        // texts are rebound, while 0 skips all work.
        long discountChanged = dirtyFlags & 3L;
        String discountTitle;
        String discountValue;
        // A null discount on a dirty pass sets both texts to null, which clears the row instead of
        // keeping old values.
        if (discountChanged != 0L && discount != null) {
            discountTitle = discount.getTitle();
            discountValue = discount.getValue();
        } else {
            discountTitle = null;
            discountValue = null;
        }

        if (discountChanged != 0L) {
            TextViewBindingAdapter.setText(this.description, discountTitle);
            TextViewBindingAdapter.setText(this.amount, discountValue);
        }
    }
}

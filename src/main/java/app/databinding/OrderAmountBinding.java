/*
 * Shows a Long value as formatted text in one text view and colors it by sign. setValue stores the
 * value, sets bit 0x2 and requests a rebind. executeBindings formats the value with
 * PriceFormatter.formatDuration, then uses the primary text color for positive values and the
 * error color otherwise. The constructor maps two slots from the root, gives the container to the
 * superclass and starts fully invalid.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

public final class OrderAmountBinding extends LongValueBinding  {

    public final android.widget.TextView amountView;
    /**
     * 0x2 is the value bit and 0x4 the full-invalidate bit; 0x8 and 0x10 record which sign branch
     * a pass took.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public OrderAmountBinding(View view, DataBindingComponent bindingComponent) {
        // No id table is passed; slot 0 is the container and slot 1 the amount text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }
    private OrderAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.amountView = (android.widget.TextView) bindings[1];
        this.amountView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask, so a full invalidate reformats and recolors the
                // amount.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (153 == variableId) {
            // the order variable is accepted but not bound
            Order order = (Order) variable;
        }
        else if (232 == variableId) {
            // A value that is not a Long throws ClassCastException; null is accepted and treated
            // as zero when bound.
            setValue((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setValue(Long Value) {
        this.value = Value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Long value = this.value;
        java.lang.String valueAmountBoundViewJavaLangStringFormatUtilsFormatDurationValueLongBooleanbooleanValue0 = null;
        int androidGetColorTextViewAmountGetColorValueGt0textColorPrimaryValue0error = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null value into 0, so null is formatted as zero and takes the
                // non-positive branch.
                long valueUnboxedSafeUnboxValue = ViewDataBinding.safeUnbox(value);
                valueAmountBoundViewJavaLangStringFormatUtilsFormatDurationValueLongBooleanbooleanValue0 = PriceFormatter.formatDuration(valueUnboxedSafeUnboxValue, true);
                // Example: a value of 0 or -5 gives false and the error color, while 1 gives true
                // and the primary color.
                boolean valueGt0 = valueUnboxedSafeUnboxValue > 0L;
            if((dirtyFlags & 0x6L) != 0) {
                if(valueGt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // positive values use the primary text color, others the error color
                androidGetColorTextViewAmountGetColorValueGt0textColorPrimaryValue0error = ViewDataBinding.getColorFromResource(amountView, valueGt0 ? R.color.textColorPrimary : R.color.error);
        }
        // Text and color are written in the same step, so the color always matches the value being
        // shown.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.amountView, valueAmountBoundViewJavaLangStringFormatUtilsFormatDurationValueLongBooleanbooleanValue0);
            this.amountView.setTextColor(androidGetColorTextViewAmountGetColorValueGt0textColorPrimaryValue0error);
        }
    }
}

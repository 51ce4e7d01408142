/*
 * Base binding for a tax debit order row. It holds start and end layouts plus a label view, along
 * with a TaxDebitOrder, three Float amounts, a code and several nullable Boolean flags for a
 * subclass to bind. Subclasses implement the abstract setters to decide how each value reaches the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.TaxDebitOrder;

public abstract class TaxDebitOrderItemBinding extends ViewDataBinding {
    public final LinearLayout layoutStart;
    public final LinearLayout layoutEnd;
    public final TextView labelView;
        public TaxDebitOrder mTaxDebitOrder;
        public Float mTotalAmount;
        public Float mPaidAmount;
        public Float mDiscountAmount;
        public Boolean mSelected;
        public String mCode;
        public String mDescription;
        public Boolean mExpanded;
        public Boolean mEnabled;

    public TaxDebitOrderItemBinding(DataBindingComponent bindingComponent, View root, LinearLayout layoutStart, LinearLayout layoutEnd, TextView labelView) {
        // Zero local fields are registered, so changes reach the views only through the setters.
        super((Object) bindingComponent, root, 0);
                this.layoutStart = layoutStart;
                this.layoutEnd = layoutEnd;
                this.labelView = labelView;
    }
        public abstract void setTaxDebitOrder(TaxDebitOrder taxDebitOrder);
        public abstract void setTotalAmount(Float totalAmount);
        public abstract void setPaidAmount(Float paidAmount);
        public abstract void setDiscountAmount(Float discountAmount);
        public abstract void setSelected(Boolean selected);
        public abstract void setCode(String code);
}

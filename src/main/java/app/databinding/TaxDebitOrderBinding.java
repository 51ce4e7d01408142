/*
 * Abstract binding for one tax debit order row. It keeps the five row views passed in, plus a
 * public field for each bound value, from the order itself to its amounts and flags. The abstract
 * setters leave applying each value to a concrete subclass. setIsPix is implemented here and
 * toggles the PIX and card rows directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.TaxDebitOrder;

public abstract class TaxDebitOrderBinding extends ViewDataBinding {
    public final LinearLayout pixRow;
    public final LinearLayout boletoRow;
    public final LinearLayout cardRow;
    public final ImageView icon;
    public final AppCompatButton payButton;
    public TaxDebitOrder taxDebitOrder;
    /**
     * The amounts and flags are boxed Float and Boolean, so each may be null.
     */
    public Float correctedAmount;
    public Float amount;
    public Boolean enabled;
    public Float totalAmount;
    public Float paidAmount;
    public Boolean selected;
    public Boolean isPaid;
    public String description;
    public String code;
    public Float fineAmount;
    public Float discountAmount;
    public Float interestAmount;
    public Boolean isPix;

    public TaxDebitOrderBinding(DataBindingComponent dataBindingComponent, View target, LinearLayout pixRow, LinearLayout boletoRow, LinearLayout cardRow, ImageView icon, AppCompatButton payButton)
    {
        // The zero is the count of observable local fields ViewDataBinding should track.
        super((Object) dataBindingComponent, target, 0);

        this.pixRow = pixRow;
        this.boletoRow = boletoRow;
        this.cardRow = cardRow;
        this.icon = icon;
        this.payButton = payButton;
    }

    public abstract void setTaxDebitOrder(TaxDebitOrder taxDebitOrder);

    public abstract void setCorrectedAmount(Float correctedAmount);

    public abstract void setAmount(Float amount);

    public abstract void setPaid(Boolean paid);

    public abstract void setCode(String code);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setFineAmount(Float fineAmount);

    public abstract void setDiscountAmount(Float discountAmount);

    public abstract void setTotalAmount(Float totalAmount);

    public abstract void setSelected(Boolean selected);

    public abstract void setInterestAmount(Float interestAmount);

    public abstract void setDescription(String description);

    /**
     * Marks the chosen payment as PIX: the PIX row is shown in place of the card row.
     */
    public void setIsPix(Boolean isPix) {
        this.isPix = isPix;
        // Boolean.TRUE.equals treats null as false, so a null argument shows the card row and
        // hides the PIX row. Exactly one of the two is visible afterwards, and the boleto row is
        // never changed here.
        boolean pix = Boolean.TRUE.equals(isPix);
        pixRow.setVisibility(pix ? View.VISIBLE : View.GONE);
        cardRow.setVisibility(pix ? View.GONE : View.VISIBLE);
    }
}

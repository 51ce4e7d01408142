/*
 * Base binding for the payment options sheet: it keeps the sheet's views as public fields and
 * stores three bindable values, leaving setPaymentOption and setFooterText to a subclass that
 * renders them. setDebitCategory is not a separate path to the views; it records the category and
 * then forwards the same string through setFooterText, so the footer shows whatever category was
 * set last.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.PaymentOption;

/**
 * Holds the views of the payment options sheet, with the included tax debit order, and its
 * variables, paymentOption and footerText; BottomSheetPaymentOptionsBindingImpl maps the views and renders the
 * variables.
 */
public abstract class PaymentOptionsBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final View block;
    public final TextView titleText;
    public final LinearLayout dialog;
    public final TaxDebitOrderBinding taxDebitOrderBinding;
    public final RecyclerView recycler;
    public final RelativeLayout rootLayout;
    public final LinearLayout footerLayout;
    /** The included footer (footer_vehicle_debits); the same binding as taxDebitOrderBinding. */
    public final TaxDebitOrderBinding footer;

    @Bindable
    protected PaymentOption paymentOption;

    @Bindable
    protected String footerText;

    @Bindable
    protected String debitCategory;

    /**
     * The 0 passed up is the count of observed local fields, so this base class sets up no field
     * observers of its own.
     */
    protected PaymentOptionsBinding(DataBindingComponent bindingComponent, View root,
            ImageView backButton, View block, TextView titleText, LinearLayout dialog,
            TaxDebitOrderBinding taxDebitOrderBinding, RecyclerView recycler,
            RelativeLayout rootLayout, LinearLayout footerLayout) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.block = block;
        this.titleText = titleText;
        this.dialog = dialog;
        this.taxDebitOrderBinding = taxDebitOrderBinding;
        this.recycler = recycler;
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        // footer and taxDebitOrderBinding point at one object, so a change made through either
        // reaches the same included views.
        this.footer = taxDebitOrderBinding;
    }

    public abstract void setPaymentOption(PaymentOption paymentOption);

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public abstract void setFooterText(String footerText);

    public String getFooterText() {
        return footerText;
    }

    /**
     * The category is stored before it is forwarded, so getDebitCategory already holds it while
     * setFooterText runs; a null category is passed on unchanged as a null footer text.
     */
    public void setDebitCategory(String debitCategory) {
        this.debitCategory = debitCategory;
        setFooterText(debitCategory);
    }

    public String getDebitCategory() {
        return debitCategory;
    }
}

/*
 * Abstract base binding for a billing-options screen with a switch, a confirm button, a secondary
 * button and an included footer binding. It passes 1 to ViewDataBinding, so one local field is
 * observed for change callbacks. Its variables are protected, each with a public getter beside the
 * abstract setter a subclass implements. The constructor only assigns views.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.RejectedBillingConfiguration;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ZalreLorBillingBinding extends ViewDataBinding {
    protected Spanned summary;
    protected PaymentMethod paymentMethod;
    protected ZalreLorBillingOptions billingOptions;
    /**
     * Boxed and null until assigned, so unboxing getSwitchChecked() into a boolean before then
     * throws NullPointerException.
     */
    protected Boolean switchChecked;
    protected String label;
    protected Order order;
    protected RejectedBillingConfiguration rejectedConfiguration;
    public final CustomAppBarHelp appBar;
    public final AppCompatButton confirmButton;
    public final TextView detail;
    /**
     * Holds a child binding for an included layout rather than a view.
     */
    public final FooterCityBinding headerBinding;
    public final LoadingView loadingView;
    public final LinearLayout optionsLayout;
    public final TextView title;
    public final TextView subtitle;
    public final AppCompatButton secondaryButton;
    public final SwitchCompat switchView;

    /**
     * Of the three TextView arguments, the first becomes title, the second subtitle and the third
     * detail; the first AppCompatButton is confirmButton.
     */
    public ZalreLorBillingBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, CustomAppBarHelp customAppBarHelp, AppCompatButton appCompatButton, TextView textView2, LoadingView loadingView2, FooterCityBinding footerCityBinding, TextView textView3, LinearLayout linearLayout, AppCompatButton appCompatButton2, SwitchCompat switchCompat) {
        // One observed local field, so a subclass's onFieldChange receives field id 0.
        super((Object) dataBindingComponent, view, 1);
        this.title = textView;
        this.appBar = customAppBarHelp;
        this.confirmButton = appCompatButton;
        this.subtitle = textView2;
        this.loadingView = loadingView2;
        this.headerBinding = footerCityBinding;
        this.detail = textView3;
        this.optionsLayout = linearLayout;
        this.secondaryButton = appCompatButton2;
        this.switchView = switchCompat;
    }

    // With a getter beside each setter, Kotlin's binding.x = y goes through the setter, which rebinds the views.
    public Spanned getSummary() { return summary; }
    /**
     * Each getter returns its protected field as stored, so it gives null until that field is
     * assigned.
     */
    public PaymentMethod getPaymentMethod() { return paymentMethod; }
    public ZalreLorBillingOptions getBillingOptions() { return billingOptions; }
    public Boolean getSwitchChecked() { return switchChecked; }
    public String getLabel() { return label; }
    public Order getOrder() { return order; }
    public RejectedBillingConfiguration getRejectedConfiguration() { return rejectedConfiguration; }

    public abstract void setBillingOptions(ZalreLorBillingOptions zalreLorBillingOptions);

    public abstract void setLabel(String str);

    public abstract void setOrder(Order order);

    public abstract void setPaymentMethod(PaymentMethod paymentMethod);

    public abstract void setRejectedConfiguration(RejectedBillingConfiguration rejectedBillingConfiguration);

    public abstract void setSummary(Spanned spanned);

    public abstract void setSwitchChecked(Boolean bool);
}

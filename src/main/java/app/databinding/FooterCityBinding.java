package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.RejectedBillingConfiguration;

/**
 * Holds the views of the payment warning banner (component_payment_warning) and its two
 * variables, order and billingConfiguration; OrderStatusBinding maps the views and renders them.
 */
public abstract class FooterCityBinding extends ViewDataBinding {
    public final LinearLayout root;

    @Bindable
    protected Order order;

    @Bindable
    protected RejectedBillingConfiguration billingConfiguration;

    protected FooterCityBinding(DataBindingComponent bindingComponent, View view, LinearLayout root) {
        super(bindingComponent, view, 0);
        this.root = root;
    }

    public abstract void setOrder(Order order);

    public abstract void setBillingConfiguration(RejectedBillingConfiguration billingConfiguration);

    public Order getOrder() {
        return order;
    }

    public RejectedBillingConfiguration getBillingConfiguration() {
        return billingConfiguration;
    }
}

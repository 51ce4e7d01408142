package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Order;
import br.com.dormerix.zonaazul.model.RejectedBillingConfiguration;

/**
 * Holds the root of the rounded payment warning banner (component_payment_warning_rounded) and
 * its variables, order and configuration; RejectedBillingBinding maps the other views and renders
 * the variables.
 */
public abstract class ComponentPaymentWarningRoundedBinding extends ViewDataBinding {
    public final LinearLayout mboundView0;

    /** The rejected billing configuration, set through setVariable. */
    @Bindable
    protected RejectedBillingConfiguration configuration;

    @Bindable
    protected Order order;

    protected ComponentPaymentWarningRoundedBinding(DataBindingComponent bindingComponent, View root,
            LinearLayout mboundView0) {
        super(bindingComponent, root, 0);
        this.mboundView0 = mboundView0;
    }

    public abstract void setOrder(Order order);

    public Order getOrder() {
        return order;
    }
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Holds the selection icon, the accent bar and the last digits of a payment card row and its
 * variables, paymentMethod, selected, enabled and showIndicator; PaymentCardBinding maps the other
 * views and renders the variables.
 */
public abstract class PaymentCardBaseBinding extends ViewDataBinding {
    public final ImageView selectedIcon;
    public final View greenBar;
    public final TextView lastDigitsView;

    @Bindable
    protected PaymentMethod paymentMethod;

    @Bindable
    protected Boolean selected;

    @Bindable
    protected Boolean enabled;

    /** Whether the accent bar is shown. */
    @Bindable
    protected Boolean showIndicator;

    protected PaymentCardBaseBinding(DataBindingComponent bindingComponent, View root,
            ImageView selectedIcon, View greenBar, TextView lastDigitsView) {
        super(bindingComponent, root, 0);
        this.selectedIcon = selectedIcon;
        this.greenBar = greenBar;
        this.lastDigitsView = lastDigitsView;
    }
}

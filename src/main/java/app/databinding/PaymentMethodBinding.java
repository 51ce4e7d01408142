/*
 * Abstract binding for a payment-method screen. It keeps an app bar, a loading view, a title text
 * view and a content layout as final fields, plus a PaymentMethod value that subclasses set
 * through setPaymentMethod. Zero observable local fields are registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class PaymentMethodBinding extends ViewDataBinding  {

    public PaymentMethod mPaymentMethod;
    public abstract void setPaymentMethod(PaymentMethod paymentMethod);

    public PaymentMethodBinding(DataBindingComponent bindingComponent, View root
        , CustomAppBarHelp appBar
        , LoadingView loadingView
        , AppCompatTextView titleView
        , RelativeLayout contentLayout) {
        super((Object) bindingComponent, root, 0);
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    public final CustomAppBarHelp appBar;
    public final LoadingView loadingView;
    public final AppCompatTextView titleView;
    public final RelativeLayout contentLayout;
}

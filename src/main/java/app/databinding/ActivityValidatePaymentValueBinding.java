/*
 * Declares the views of the payment value validation screen, including a MoneyView, plus a payment
 * method field whose setter a subclass supplies. The constructor only stores the views it receives
 * and registers no observed fields with the base binding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.MoneyView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;

public abstract class ActivityValidatePaymentValueBinding extends ViewDataBinding {
    public final CustomAppBarHelp appBar;
    public final RelativeLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final LoadingView loadingView;
    public final MoneyView moneyView;
    public final TextView titleView;
    public final AppCompatButton submitButton;
    /**
     * Holds whatever the subclass's setPaymentMethod last stored; it is null until then.
     */
    public PaymentMethod paymentMethod;
    public ActivityValidatePaymentValueBinding(DataBindingComponent component, View view,
                                 CustomAppBarHelp appBar,
                                 RelativeLayout headerLayout,
                                 RelativeLayout contentLayout,
                                 LoadingView loadingView,
                                 MoneyView moneyView,
                                 TextView titleView,
                                 AppCompatButton submitButton) {
        // The 0 tells the base binding that there are no local observable fields to track.
        super(component, view, 0);
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.moneyView = moneyView;
        this.titleView = titleView;
        this.submitButton = submitButton;
    }

    public abstract void setPaymentMethod(PaymentMethod paymentMethod);
}

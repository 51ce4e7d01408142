/*
 * Declares the shared binding type for payment confirmation layouts. It holds final references to
 * the amount, method, title, selection and pay areas, the PIN and slide confirm views, a Google
 * Pay button and two included bindings. It also holds nine nullable state variables, each with an
 * abstract setter that a concrete subclass implements along with the binding logic. Several views
 * are exposed under second names that point at the very same objects, and pinContainer is found by
 * id on the root view instead of being passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentProfile;
import br.com.dormerix.zonaazul.view.PinConfirmView;
import br.com.dormerix.zonaazul.view.SlideConfirmView;

import com.google.android.gms.wallet.button.PayButton;

public abstract class PaymentConfirmBinding extends ViewDataBinding {

    // variables
    public Boolean mSelected;
    public MicroInsurance mMicroinsurance;
    public PaymentMethod mMethod;
    public MonthlyPayment mMonthly;
    public PaymentProfile mProfile;
    public Boolean mEnabled;
    public Boolean mLoading;
    /**
     * Boxed like mEnabled and mLoading, so each stays null, distinct from 0 or false, until
     * setProgress or setMaxProgress runs.
     */
    public Integer mMaxProgress;
    public Integer mProgress;
    // views
    public final LinearLayout balanceLayout;
    public final AppCompatButton confirmButton;
    /**
     * toggle and toggleLabel2 are included layouts held as their own bindings, not plain views.
     */
    public final ToggleBinding toggle;
    public final CheckboxTermsBinding toggleLabel2;
    public final ImageView iconEnd;
    public final RelativeLayout amountLayout;
    public final RelativeLayout paymentAmountLayout;
    public final LinearLayout container;
    public final PayButton payButton;
    public final View divider;
    public final TextView amountText;
    public final ImageView iconStart;
    public final ImageView imageLogo;
    public final LinearLayout methodLayout;
    public final TextView subtitleText;
    public final LinearLayout payLayout;
    public final PinConfirmView pinConfirmView;
    public final LinearLayout selectLayout;
    public final SlideConfirmView slideConfirmView;
    public final RelativeLayout titleLayout;
    public final TextView titleText;
    public final AppCompatButton select;
    // Names used by PaymentSheetBinding and ProductBuyDialog for the same views (same slots).
    public final ToggleBinding paymentCardView;
    public final CheckboxTermsBinding walletSummary;
    public final RelativeLayout footerContainer;
    public final AppCompatButton actionButton;
    public final LinearLayout slideContainer;
    public final LinearLayout detailsContainer;
    public final LinearLayout headerLayout;
    // Wraps pinConfirmView in activity_product_buy; looked up by id (no binding expression).
    public final LinearLayout pinContainer;

    public PaymentConfirmBinding(DataBindingComponent component, View view
        , LinearLayout balanceLayout, AppCompatButton confirmButton
        , ToggleBinding toggle, CheckboxTermsBinding toggleLabel2
        , ImageView iconEnd, RelativeLayout amountLayout
        , RelativeLayout paymentAmountLayout, LinearLayout container
        , PayButton payButton, View divider, TextView amountText
        , ImageView iconStart, ImageView imageLogo, LinearLayout methodLayout
        , TextView subtitleText, LinearLayout payLayout
        , PinConfirmView pinConfirmView, LinearLayout selectLayout
        , SlideConfirmView slideConfirmView, RelativeLayout titleLayout
        , TextView titleText, AppCompatButton select) {
        // The 2 is the count of local fields this binding observes, passed to ViewDataBinding.
        super((Object) component, view, 2);
        this.balanceLayout = balanceLayout;
        this.confirmButton = confirmButton;
        this.toggle = toggle;
        this.toggleLabel2 = toggleLabel2;
        this.iconEnd = iconEnd;
        this.amountLayout = amountLayout;
        this.paymentAmountLayout = paymentAmountLayout;
        this.container = container;
        this.payButton = payButton;
        this.divider = divider;
        this.amountText = amountText;
        this.iconStart = iconStart;
        this.imageLogo = imageLogo;
        this.methodLayout = methodLayout;
        this.subtitleText = subtitleText;
        this.payLayout = payLayout;
        this.pinConfirmView = pinConfirmView;
        this.selectLayout = selectLayout;
        this.slideConfirmView = slideConfirmView;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.select = select;
        // Each alias gets the same instance as its original field. For example, paymentCardView is
        // toggle and actionButton is select, so a change made through one name shows through the
        // other.
        this.paymentCardView = toggle;
        this.walletSummary = toggleLabel2;
        this.footerContainer = titleLayout;
        this.actionButton = select;
        this.slideContainer = selectLayout;
        this.detailsContainer = methodLayout;
        this.headerLayout = container;
        // Looked up on the root view when the binding is built. findViewById returns null when the
        // inflated layout has no pin_container view, so callers must handle a null pinContainer.
        this.pinContainer = view.findViewById(br.com.jalravo.bhz.R.id.pin_container);
    }
    /**
     * One abstract setter per variable field above; how each value reaches the views is left to
     * the subclass.
     */
    public abstract void setMaxProgress(Integer MaxProgress);
    public abstract void setProgress(Integer Progress);
    public abstract void setEnabled(Boolean Enabled);
    public abstract void setLoading(Boolean Loading);
    public abstract void setMicroinsurance(MicroInsurance Microinsurance);
    public abstract void setMonthly(MonthlyPayment Monthly);
    public abstract void setMethod(PaymentMethod Method);
    public abstract void setProfile(PaymentProfile Profile);
    public abstract void setSelected(Boolean Selected);
}

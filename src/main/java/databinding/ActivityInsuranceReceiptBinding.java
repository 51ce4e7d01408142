/*
 * Binds the insurance receipt screen. The plan summary texts come from the offer and plan, the
 * payment text from the payment method, and the success view's visibility from the success flag.
 * Each of the four setters stores its value, sets its own bit and schedules a rebind.
 * executeBindings snapshots and clears the bits, then runs each of its four blocks when that
 * variable's bit or the rebind bit is set. The retry, change-payment, progress, error, container
 * and status views are only looked up here, and no pass writes them.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsurancePlan;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.InsuranceBenefitsLinearLayout;
import br.com.dormerix.zonaazul.view.LoadingTextView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_insurance_receipt layout: plan summary (the offer's title and insurer, the plan's indication and monthly premium),
 * payment area (the payment method's detail), status views (the success view shows with success), loading overlay and the offer,
 * plan, paymentMethod and success variables.
 */
public class ActivityInsuranceReceiptBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final InsuranceBenefitsLinearLayout benefits;
  public final LinearLayout content;
  public final TextView offerTitle;
  public final TextView vendorName;
  public final TextView indication;
  public final TextView monthlyPremium;
  public final TextView paymentMethodText;
  public final TextView protectionText;
  public final AppCompatButton changePaymentButton;
  public final AppCompatButton retryButton;
  public final LoadingTextView progress;
  public final View errorView;
  public final LinearLayout paymentContainer;
  public final TextView statusMessage;
  public final View successView;
  public final LoadingView loading;
  private final LinearLayout mboundView0;

  /**
   * The offer owns bit 1, the plan bit 2, the payment method bit 4, success bit 8 and the full
   * rebind bit 16.
   */
  private InsuranceOffer mOffer;
  private InsurancePlan mPlan;
  private PaymentMethod mPaymentMethod;
  private boolean mSuccess;

  /** Bits 0 to 3: the variables in the order declared; bit 4: full rebind. */
  private long mDirtyFlags = -1L;

  public ActivityInsuranceReceiptBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.benefits = root.findViewById(R.id.benefits);
    this.content = root.findViewById(R.id.content);
    this.offerTitle = root.findViewById(R.id.offer_title);
    this.vendorName = root.findViewById(R.id.vendor_name);
    this.indication = root.findViewById(R.id.indication);
    this.monthlyPremium = root.findViewById(R.id.monthly_premium);
    this.paymentMethodText = root.findViewById(R.id.payment_method_text);
    this.protectionText = root.findViewById(R.id.protection_text);
    this.changePaymentButton = root.findViewById(R.id.change_payment_button);
    this.retryButton = root.findViewById(R.id.retry_button);
    this.progress = root.findViewById(R.id.progress);
    this.errorView = root.findViewById(R.id.error_view);
    this.paymentContainer = root.findViewById(R.id.payment_container);
    this.statusMessage = root.findViewById(R.id.status_message);
    this.successView = root.findViewById(R.id.success_view);
    this.loading = root.findViewById(R.id.loading);
    setRootTag(root);
    // Leaves only bit 16 set, so the first pass runs all four blocks. With nothing set, the texts
    // are cleared and the success view is hidden, since mSuccess starts false.
    invalidateAll();
  }

  public void setOffer(InsuranceOffer offer) {
    this.mOffer = offer;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public InsuranceOffer getOffer() {
    return mOffer;
  }

  public void setPlan(InsurancePlan plan) {
    this.mPlan = plan;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  public InsurancePlan getPlan() {
    return mPlan;
  }

  public void setPaymentMethod(PaymentMethod paymentMethod) {
    this.mPaymentMethod = paymentMethod;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    requestRebind();
  }

  public PaymentMethod getPaymentMethod() {
    return mPaymentMethod;
  }

  /**
   * Every call raises bit 8, even with an unchanged value, so the visibility is rewritten each
   * time.
   */
  public void setSuccess(boolean success) {
    this.mSuccess = success;
    synchronized (this) {
      mDirtyFlags |= 8L;
    }
    requestRebind();
  }

  public boolean getSuccess() {
    return mSuccess;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Reset together with the snapshot under the lock, so a setter arriving mid-pass triggers
      // another pass.
      mDirtyFlags = 0L;
    }
    InsuranceOffer offer = mOffer;
    InsurancePlan plan = mPlan;
    // 0x11 combines the offer's 1 with the rebind's 16. A setPaymentMethod call alone sets bit 4,
    // and 4 & 0x11 = 0, so these texts stay as they are.
    if ((dirtyFlags & 0x11L) != 0L) {
      TextViewBindingAdapter.setText(offerTitle, offer != null ? offer.getTitle() : null);
      TextViewBindingAdapter.setText(vendorName, offer != null && offer.getVendor() != null ? offer.getVendor().getName() : null);
    }
    // 0x12 combines the plan's 2 with the rebind's 16, so only a plan change or a full rebind
    // reaches this block.
    if ((dirtyFlags & 0x12L) != 0L) {
      TextViewBindingAdapter.setText(indication, plan != null ? plan.getIndication() : null);
      // The premium is formatted by PriceFormatter.formatCurrency and then inserted into the
      // insurance_monthly_premium string.
      TextViewBindingAdapter.setText(monthlyPremium, plan != null
          ? monthlyPremium.getResources().getString(R.string.insurance_monthly_premium, PriceFormatter.formatCurrency(plan.getMonthlyPremium())) : null);
    }
    // 0x14 combines the payment method's 4 with the rebind's 16, and a null method clears the
    // detail text.
    if ((dirtyFlags & 0x14L) != 0L) {
      TextViewBindingAdapter.setText(paymentMethodText, mPaymentMethod != null ? mPaymentMethod.getDetail() : null);
    }
    // 0x18 combines success's 8 with the rebind's 16. A setSuccess(true) call gives 8 & 0x18 = 8,
    // which makes the view visible. False makes it GONE, so it takes no space.
    if ((dirtyFlags & 0x18L) != 0L) {
      successView.setVisibility(mSuccess ? View.VISIBLE : View.GONE);
    }
  }
}

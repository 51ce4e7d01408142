/*
 * Binds the hired policy's detail screen. Offer fields go to the title, insurer, status line and
 * process number; plan fields go to the indication and monthly premium. Each setter stores its
 * value, raises the variable's bit and schedules a rebind. executeBindings snapshots and clears
 * the bits under the lock and rewrites only the groups whose bits are set. The six action buttons
 * are only looked up by id, and no binding pass touches them.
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
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_insurance_hired_detail layout: toolbar, the six action buttons, content (the offer's title, insurer, status line
 * and process number, the plan's indication and monthly premium, and the benefits list), loading overlay and the offer and plan variables.
 */
public class ActivityInsuranceHiredDetailBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final AppCompatButton documentsButton;
  public final AppCompatButton assistanceButton;
  public final AppCompatButton cancelButton;
  public final AppCompatButton policyButton;
  public final AppCompatButton termsButton;
  public final AppCompatButton contactButton;
  public final LinearLayout content;
  public final TextView offerTitle;
  public final TextView vendorName;
  public final TextView indication;
  public final TextView monthlyPremium;
  public final TextView offerStatus;
  public final TextView processNumber;
  public final LoadingView loading;
  private final LinearLayout mboundView0;

  /**
   * The offer owns bit 1, the plan bit 2 and the full rebind bit 4.
   */
  private InsuranceOffer mOffer;
  private InsurancePlan mPlan;

  /** Bits 0 to 1: the variables in the order declared; bit 2: full rebind. */
  private long mDirtyFlags = -1L;

  public ActivityInsuranceHiredDetailBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    // The root is cast straight to LinearLayout, so a layout with any other root type fails here
    // with a ClassCastException.
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.documentsButton = root.findViewById(R.id.documents_button);
    this.assistanceButton = root.findViewById(R.id.assistance_button);
    this.cancelButton = root.findViewById(R.id.cancel_button);
    this.policyButton = root.findViewById(R.id.policy_button);
    this.termsButton = root.findViewById(R.id.terms_button);
    this.contactButton = root.findViewById(R.id.contact_button);
    this.content = root.findViewById(R.id.content);
    this.offerTitle = root.findViewById(R.id.offer_title);
    this.vendorName = root.findViewById(R.id.vendor_name);
    this.indication = root.findViewById(R.id.indication);
    this.monthlyPremium = root.findViewById(R.id.monthly_premium);
    this.offerStatus = root.findViewById(R.id.offer_status);
    this.processNumber = root.findViewById(R.id.process_number);
    this.loading = root.findViewById(R.id.loading);
    setRootTag(root);
    // Leaves only the rebind bit set, so the first pass writes both groups.
    invalidateAll();
  }

  /**
   * Stores first and flags second, so the scheduled pass reads the new offer.
   */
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

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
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
      // The snapshot and the reset share one lock, so a setter that races the writes below marks a
      // fresh pass rather than being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    InsuranceOffer offer = mOffer;
    InsurancePlan plan = mPlan;
    // 0x5 covers the offer's 1 and the rebind's 4, so a plan-only change (bit 2) does not reach
    // this block.
    if ((dirtyFlags & 0x5L) != 0L) {
      TextViewBindingAdapter.setText(offerTitle, offer != null ? offer.getTitle() : null);
      TextViewBindingAdapter.setText(vendorName, offer != null && offer.getVendor() != null ? offer.getVendor().getName() : null);
      // The status line shows the offer's starting-from value as it is, and a null offer clears
      // it.
      TextViewBindingAdapter.setText(offerStatus, offer != null ? offer.getStartingFrom() : null);
      TextViewBindingAdapter.setText(processNumber, offer != null ? offer.getProcessNumber() : null);
    }
    // 0x6 covers the plan's 2 and the rebind's 4, so an offer-only change (bit 1) skips this
    // block.
    if ((dirtyFlags & 0x6L) != 0L) {
      TextViewBindingAdapter.setText(indication, plan != null ? plan.getIndication() : null);
      // With a plan, the premium is formatted by PriceFormatter.formatCurrency and wrapped in the
      // insurance_monthly_premium string. Without a plan, the text is cleared.
      TextViewBindingAdapter.setText(monthlyPremium, plan != null
          ? monthlyPremium.getResources().getString(R.string.insurance_monthly_premium, PriceFormatter.formatCurrency(plan.getMonthlyPremium())) : null);
    }
  }
}

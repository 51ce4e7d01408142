/*
 * Binds the offer detail screen. Offer fields go to the title, insurer and process-number texts;
 * plan fields go to the indication, premium, benefits, deductible and benefits-title texts. Each
 * setter stores its value, raises its own bit and schedules a rebind. executeBindings snapshots
 * the bits and refreshes only the group whose variable changed, while invalidateAll's bit
 * refreshes both groups. The premium and deductible texts are built from string resources with the
 * values as arguments.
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
import br.com.dormerix.zonaazul.view.InsuranceBenefitsLinearLayout;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_insurance_detail layout: toolbar, hire button, content, benefits list, loading overlay and the offer and plan variables
 * (the offer's title, insurer and process number; the plan's indication, monthly premium, coverage, deductible and benefits title).
 */
public class ActivityInsuranceDetailBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final AppCompatButton hireButton;
  public final LinearLayout content;
  public final InsuranceBenefitsLinearLayout benefits;
  public final TextView offerTitle;
  public final TextView vendorName;
  public final TextView indication;
  public final TextView monthlyPremium;
  public final TextView planBenefits;
  public final TextView deductible;
  public final TextView processNumber;
  public final TextView benefitsTitle;
  public final LoadingView loading;
  private final LinearLayout mboundView0;

  /**
   * The offer owns bit 1, the plan bit 2 and the full rebind bit 4.
   */
  private InsuranceOffer mOffer;
  private InsurancePlan mPlan;

  /** Bits 0 to 1: the variables in the order declared; bit 2: full rebind. */
  private long mDirtyFlags = -1L;

  public ActivityInsuranceDetailBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.hireButton = root.findViewById(R.id.hire_button);
    this.content = root.findViewById(R.id.content);
    this.benefits = root.findViewById(R.id.benefits);
    this.offerTitle = root.findViewById(R.id.offer_title);
    this.vendorName = root.findViewById(R.id.vendor_name);
    this.indication = root.findViewById(R.id.indication);
    this.monthlyPremium = root.findViewById(R.id.monthly_premium);
    this.planBenefits = root.findViewById(R.id.plan_benefits);
    this.deductible = root.findViewById(R.id.deductible);
    this.processNumber = root.findViewById(R.id.process_number);
    this.benefitsTitle = root.findViewById(R.id.benefits_title);
    this.loading = root.findViewById(R.id.loading);
    setRootTag(root);
    // Leaves the rebind bit alone in the flags, so the first pass fills both groups, writing null
    // for any variable not yet set.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once into locals so that both checks below use the same references for the whole pass.
    InsuranceOffer offer = mOffer;
    InsurancePlan plan = mPlan;
    // 0x5 combines the offer's 1 with the rebind's 4. A setPlan call alone sets bit 2, and 2 & 5 =
    // 0, so the offer texts stay untouched.
    if ((dirtyFlags & 0x5L) != 0L) {
      TextViewBindingAdapter.setText(offerTitle, offer != null ? offer.getTitle() : null);
      // A null offer and an offer without a vendor both clear the insurer text.
      TextViewBindingAdapter.setText(vendorName, offer != null && offer.getVendor() != null ? offer.getVendor().getName() : null);
      TextViewBindingAdapter.setText(processNumber, offer != null ? offer.getProcessNumber() : null);
    }
    // 0x6 combines the plan's 2 with the rebind's 4. A setOffer call alone gives 1 & 6 = 0, so the
    // plan texts are skipped.
    if ((dirtyFlags & 0x6L) != 0L) {
      TextViewBindingAdapter.setText(indication, plan != null ? plan.getIndication() : null);
      // The premium passes through PriceFormatter.formatCurrency and is then inserted into the
      // insurance_monthly_premium string.
      TextViewBindingAdapter.setText(monthlyPremium, plan != null
          ? monthlyPremium.getResources().getString(R.string.insurance_monthly_premium, PriceFormatter.formatCurrency(plan.getMonthlyPremium())) : null);
      TextViewBindingAdapter.setText(planBenefits, plan != null ? plan.getBenefits() : null);
      // The deductible text stays null when the plan has no deductible, rather than rendering the
      // template with null.
      TextViewBindingAdapter.setText(deductible, plan != null && plan.getDeductible() != null
          ? deductible.getResources().getString(R.string.insurance_deductible, plan.getDeductible()) : null);
      TextViewBindingAdapter.setText(benefitsTitle, plan != null ? plan.getBenefitsTitle() : null);
    }
  }
}

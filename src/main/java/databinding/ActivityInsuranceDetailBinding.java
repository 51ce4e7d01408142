package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsurancePlan;
import br.com.dormerix.zonaazul.view.InsuranceBenefitsLinearLayout;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_insurance_detail layout: toolbar, hire button, content, benefits list, loading overlay and the offer and plan variables.
 */
public class ActivityInsuranceDetailBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final AppCompatButton hireButton;
  public final LinearLayout content;
  public final InsuranceBenefitsLinearLayout benefits;
  public final LoadingView loading;
  private final LinearLayout mboundView0;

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
    this.loading = root.findViewById(R.id.loading);
    setRootTag(root);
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
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

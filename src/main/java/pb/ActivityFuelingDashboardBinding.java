/*
 * Holds the views of the fueling dashboard and a step string that decides which action button is
 * visible. A dirty-flag word guarded by synchronized tracks whether a rebind is pending: setStep
 * and invalidateAll set bits and request a rebind, and executeBindings clears the word and applies
 * the step. The payment method and fuel prepare are only stored for callers to read back.
 */
package pb;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.FuelPrepare;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fueling_dashboard layout: the step the user is at (LOCATION or a prepare
 * action), the payment method and the prepare answer. The location button shows on the LOCATION
 * step, the code button on an action step.
 */
public class ActivityFuelingDashboardBinding extends ViewDataBinding {
  public final LoadingView loadingView;
  public final LinearLayout rootLayout;
  public final CustomAppBarHelp toolbarLayout;
  public final AppCompatButton locationButton;
  public final AppCompatButton codeButton;
  public final AppCompatButton retryButton;
  private final LinearLayout mboundView0;

  private String mStep;
  private PaymentMethod mPaymentMethod;
  private FuelPrepare mFuelPrepare;

  /** Bit 0: step changed; bit 1: full rebind. */
  private long mDirtyFlags = -1L;

  /**
   * The root must be a LinearLayout, since it is cast directly. The calls to invalidateAll at the
   * end make sure the first binding pass applies the initial step.
   */
  public ActivityFuelingDashboardBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.loadingView = root.findViewById(R.id.loading_view);
    this.rootLayout = root.findViewById(R.id.root_layout);
    this.toolbarLayout = root.findViewById(R.id.toolbar_layout);
    this.locationButton = root.findViewById(R.id.location_button);
    this.codeButton = root.findViewById(R.id.code_button);
    this.retryButton = root.findViewById(R.id.retry_button);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The field is written before the flag is set, so the rebind it requests sees the new step.
   */
  public void setStep(String step) {
    this.mStep = step;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public String getStep() {
    return mStep;
  }

  /**
   * This setter only stores the value. It sets no dirty bit and requests no rebind, and
   * executeBindings does not read it.
   */
  public void setPaymentMethod(PaymentMethod paymentMethod) {
    this.mPaymentMethod = paymentMethod;
  }

  public PaymentMethod getPaymentMethod() {
    return mPaymentMethod;
  }

  public void setFuelPrepare(FuelPrepare fuelPrepare) {
    this.mFuelPrepare = fuelPrepare;
  }

  public FuelPrepare getFuelPrepare() {
    return mFuelPrepare;
  }

  /**
   * The flag word is replaced, not ORed, so any pending step bit is folded into the full rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  /**
   * Returning false means no variable can be set through the generic id-based API; only the typed
   * setters work.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Flags are cleared and the step is copied under the lock, and the views are updated outside it.
   * A setStep that arrives meanwhile sets the flag again and triggers another pass.
   */
  @Override
  protected void executeBindings() {
    String step;
    synchronized (this) {
      mDirtyFlags = 0L;
      step = mStep;
    }
    // With step "LOCATION", only the location button shows. Any other non-null step shows only the
    // code button, and a null step hides both.
    boolean location = "LOCATION".equals(step);
    locationButton.setVisibility(location ? View.VISIBLE : View.GONE);
    codeButton.setVisibility(step != null && !location ? View.VISIBLE : View.GONE);
  }
}

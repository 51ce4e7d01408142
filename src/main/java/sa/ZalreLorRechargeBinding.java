/*
 * Holds the views of the recharge layout and writes the selected billing option's amount into the
 * value button. Setting the option sets bit 1 of the dirty flags and asks for a rebind.
 * executeBindings later takes and clears the flags under the lock and formats the charge value as
 * reais into that button. The constructor's invalidateAll sets the flag and requests the first
 * pass, so a pending binding exists from the start.
 */
package sa;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_toll_tag_recharge layout: the app bar, the amount (value) button, which shows
 * the selected billing option's amount, the info and continue buttons and the loading view.
 */
public class ZalreLorRechargeBinding extends ViewDataBinding {
  public final CustomAppBarHelp appBar;
  public final AppCompatButton continueButton;
  public final AppCompatButton valueButton;
  public final AppCompatButton infoButton;
  public final LoadingView loadingView;
  private final LinearLayout mboundView0;
  public ZalreLorBillingOptions billingOption;
  /** The screen settles a negative balance; it only chooses the title, which the screen sets. */
  public boolean regularize;

  /**
   * Starts with every bit set; executeBindings reads only bit 1.
   */
  private long mDirtyFlags = -1L;

  public ZalreLorRechargeBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.appBar = root.findViewById(R.id.app_bar);
    this.continueButton = root.findViewById(R.id.continue_button);
    this.valueButton = root.findViewById(R.id.value_button);
    this.infoButton = root.findViewById(R.id.info_button);
    this.loadingView = root.findViewById(R.id.loading_view);
    // setRootTag ties this binding to the root view; invalidateAll then schedules the first pass,
    // which fills the value button once an option is set.
    setRootTag(root);
    invalidateAll();
  }

  public void setBillingOption(ZalreLorBillingOptions billingOption) {
    this.billingOption = billingOption;
    // Uses the same lock as executeBindings, which reads and clears the flags in one step, so a
    // change made in between is not lost.
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public void setRegularize(boolean regularize) {
    this.regularize = regularize;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, as 1 is the only flag this binding uses.
      mDirtyFlags = 1L;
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
    // No variable id is accepted here; values come in through the typed setters.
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
    // Both checks are needed: with the flag clear nothing changed, and with no option yet the
    // button keeps the text from the layout.
    if ((dirtyFlags & 1L) != 0L && billingOption != null) {
      valueButton.setText(PriceFormatter.formatReal(billingOption.getChargeValue()));
    }
  }
}

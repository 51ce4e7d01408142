/*
 * Finds the fueling screen's views by id and keeps the session's code and total. setCode and
 * setTotal only store their values. They neither set a dirty bit nor request a rebind, and
 * executeBindings writes nothing to any view, so the values are held only for the getters. The
 * dirty flag works as in the other simple bindings: the constructor leaves one pending rebind, and
 * executeBindings clears it.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.LoadingFuelingView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fueling_gas_station_connect layout: the pump animation, the pump, payment
 * and error footers, and the code and total of the fueling session.
 */
public class FuelingBinding extends ViewDataBinding {
  public final LinearLayout container;
  public final CustomAppBarHelp toolbarView;
  public final TextView titleText;
  public final AppCompatButton payButton;
  public final AppCompatButton cancelButton;
  public final LoadingFuelingView loadingFueling;
  public final LinearLayout footerPump;
  public final LinearLayout footerPayment;
  public final TextView errorText;
  public final LinearLayout footerError;
  public final LoadingView loading;
  private final LinearLayout mboundView0;

  private String mCode;
  /**
   * A boxed Float, so it stays null until setTotal is called and can be set back to null.
   */
  private Float mTotal;

  /** Bit 0: full rebind. */
  private long mDirtyFlags = -1L;

  public FuelingBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.container = root.findViewById(R.id.container);
    this.toolbarView = root.findViewById(R.id.toolbar_view);
    this.titleText = root.findViewById(R.id.title_text);
    this.payButton = root.findViewById(R.id.pay_button);
    this.cancelButton = root.findViewById(R.id.cancel_button);
    this.loadingFueling = root.findViewById(R.id.loading_fueling);
    this.footerPump = root.findViewById(R.id.footer_pump);
    this.footerPayment = root.findViewById(R.id.footer_payment);
    this.errorText = root.findViewById(R.id.error_text);
    this.footerError = root.findViewById(R.id.footer_error);
    this.loading = root.findViewById(R.id.loading);
    setRootTag(root);
    // Replaces the -1 set by the field initializer with 1, the single full-rebind bit.
    invalidateAll();
  }

  /**
   * Unlike a generated variable setter, this marks nothing dirty, so no view changes when the code
   * is set.
   */
  public void setCode(String code) {
    this.mCode = code;
  }

  public String getCode() {
    return mCode;
  }

  /**
   * Same as setCode: it only stores the value, and a null total is kept as given.
   */
  public void setTotal(Float total) {
    this.mTotal = total;
  }

  public Float getTotal() {
    return mTotal;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No view depends on the code or the total, so a rebind only clears the flag, and
   * hasPendingBindings then reports false.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

/*
 * Finds the promotion dialog's views by id and exposes them for the dialog code to drive. The
 * binding declares no variables, so its dirty flag only records that one rebind is pending, and
 * executeBindings just clears it.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

/**
 * Binds the dialog_insurance_promotion layout: the promotion page, its accept and decline buttons and the loading view.
 */
public class DialogInsurancePromotionBinding extends ViewDataBinding {
  public final WebView webView;
  public final Button acceptButton;
  public final Button declineButton;
  public final LoadingView loadingView;
  /**
   * The root LinearLayout; it is held only so that its tag can be cleared.
   */
  private final LinearLayout mboundView0;


  /** Bit 0: full rebind. */
  private long mDirtyFlags = -1L;

  public DialogInsurancePromotionBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.webView = root.findViewById(R.id.web_view);
    this.acceptButton = root.findViewById(R.id.accept_button);
    this.declineButton = root.findViewById(R.id.decline_button);
    this.loadingView = root.findViewById(R.id.loading_view);
    setRootTag(root);
    // The -1 field initializer has already run by now, and this call replaces it with 1, leaving
    // exactly one pending rebind.
    invalidateAll();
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
   * There is no bound data, so a rebind only clears the pending flag and changes no view.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

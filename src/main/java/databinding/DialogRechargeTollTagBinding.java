/*
 * Exposes the dialog's confirm and cancel buttons and keeps an autoRecharge flag that callers set
 * and read back. setAutoRecharge marks bit 0 and requests a rebind. executeBindings only resets
 * the dirty flags, so the flag changes no view here and the buttons are wired by the code that
 * holds the binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;

/**
 * Binds the dialog_recharge_toll_tag layout: the confirm and cancel buttons and the autoRecharge
 * variable (whether the recharge being confirmed is an automatic one).
 */
public class DialogRechargeTollTagBinding extends ViewDataBinding {
  public final Button cancelButton;
  public final Button confirmButton;
  private final LinearLayout mboundView0;

  /**
   * Kept exactly as given, null included; getAutoRecharge returns it unchanged.
   */
  private Boolean mAutoRecharge;

  /** Bit 0: autoRecharge changed; bit 1: full rebind. */
  private long mDirtyFlags = -1L;

  public DialogRechargeTollTagBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.cancelButton = root.findViewById(R.id.cancel_button);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    setRootTag(root);
    // Flags a full rebind, so a bind is reported pending from the start.
    invalidateAll();
  }

  public void setAutoRecharge(Boolean autoRecharge) {
    this.mAutoRecharge = autoRecharge;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public Boolean getAutoRecharge() {
    return mAutoRecharge;
  }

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
    // Resetting to 0 is all the bind does, and it ends the pending state reported by
    // hasPendingBindings.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

/*
 * Exposes the dialog's back, confirm and dismiss buttons and stores a cancel flag for callers to
 * read back. setCancel marks bit 0 and requests a rebind, but the rebind only clears the pending
 * flags. No view's text or visibility is set here, so the buttons are handled by whoever holds the
 * binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;

/**
 * Binds the dialog_cancel_fueling layout: the confirm, back and dismiss buttons and the cancel
 * variable (whether the fueling being left can still be cancelled).
 */
public class DialogCancelFuelingBinding extends ViewDataBinding {
  public final ImageButton backButton;
  public final Button confirmButton;
  public final Button dismissButton;
  private final LinearLayout mboundView0;

  /**
   * A nullable Boolean; null, true and false are stored as given and returned by getCancel.
   */
  private Boolean mCancel;

  /** Bit 0: cancel changed; bit 1: full rebind. */
  private long mDirtyFlags = -1L;

  public DialogCancelFuelingBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.backButton = root.findViewById(R.id.back_button);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    this.dismissButton = root.findViewById(R.id.dismiss_button);
    setRootTag(root);
    // Marks a full rebind, so hasPendingBindings reports true until the first bind runs.
    invalidateAll();
  }

  public void setCancel(Boolean cancel) {
    this.mCancel = cancel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public Boolean getCancel() {
    return mCancel;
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
    synchronized (this) {
      // Clearing the flags is the whole bind, and it is what lets hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0L;
    }
  }
}

/*
 * Binds the cancellation screen and copies the cancellation info's title and message into two text
 * views. Setting the info raises its flag and schedules a rebind. executeBindings then reads and
 * clears the flags under the lock and writes the texts outside it. invalidateAll forces the same
 * write even when the info was never set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.InsuranceCancelInfo;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_insurance_cancellation layout: toolbar, confirm button, content (the cancellation info's title and message),
 * loading overlay and the info variable (the cancellation info of the policy).
 */
public class ActivityInsuranceCancellationBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final AppCompatButton confirmButton;
  public final LinearLayout content;
  public final TextView cancelTitle;
  public final TextView cancelMessage;
  public final LoadingView loading;
  private final LinearLayout mboundView0;

  private InsuranceCancelInfo mInfo;

  /** Bits 0 to 0: the variables in the order declared; bit 1: full rebind. */
  private long mDirtyFlags = -1L;

  public ActivityInsuranceCancellationBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    // The root itself is the linear layout, and the remaining views are looked up by id beneath
    // it.
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    this.content = root.findViewById(R.id.content);
    this.cancelTitle = root.findViewById(R.id.cancel_title);
    this.cancelMessage = root.findViewById(R.id.cancel_message);
    this.loading = root.findViewById(R.id.loading);
    setRootTag(root);
    // Called last so that the first pass runs with every field already assigned.
    invalidateAll();
  }

  /**
   * The field is assigned before the flag is raised, so a pass triggered by this flag already sees
   * the new info.
   */
  public void setInfo(InsuranceCancelInfo info) {
    this.mInfo = info;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public InsuranceCancelInfo getInfo() {
    return mInfo;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than adds, replacing the initial -1 with only the rebind bit.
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
    long dirtyFlags;
    synchronized (this) {
      // Takes the snapshot and resets in one locked step, so a setInfo call made during the view
      // writes marks a fresh pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // 0x3 combines info's bit 1 with the rebind bit 2, and either one refreshes both texts. With a
    // null info, both views get null text.
    if ((dirtyFlags & 0x3L) != 0L) {
      TextViewBindingAdapter.setText(cancelTitle, mInfo != null ? mInfo.getTitle() : null);
      TextViewBindingAdapter.setText(cancelMessage, mInfo != null ? mInfo.getMessage() : null);
    }
  }
}

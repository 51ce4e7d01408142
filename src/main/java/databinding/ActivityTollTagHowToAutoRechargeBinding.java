/*
 * Wraps the auto-recharge instructions view, whose root must be a LinearLayout, and exposes its
 * close and confirm buttons for the screen to handle. It binds nothing: invalidateAll sets the one
 * dirty bit and schedules a rebind, executeBindings only clears it, and hasPendingBindings is true
 * between the two.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_toll_tag_how_to_auto_recharge layout: the close and confirm buttons.
 */
public class ActivityTollTagHowToAutoRechargeBinding extends ViewDataBinding {
  public final ImageButton closeButton;
  public final AppCompatButton confirmButton;
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityTollTagHowToAutoRechargeBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    // The root's layout tag is cleared before setRootTag puts this binding's tag on it.
    this.mboundView0.setTag(null);
    this.closeButton = root.findViewById(R.id.close_button);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    setRootTag(root);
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

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

/*
 * Wraps the out-of-city notice, exposing its close and confirm buttons and holding a Message that
 * is set through setMessage and read back with getMessage. setMessage stores the message, raises
 * bit 1 and schedules a rebind; invalidateAll instead sets bit 2. executeBindings clears both bits
 * and writes nothing to the views, so hasPendingBindings turns false after each pass.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Message;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_toll_tag_out_of_city layout: the close and confirm buttons and the message shown.
 */
public class ActivityTollTagOutOfCityBinding extends ViewDataBinding {
  public final ImageButton closeButton;
  public final AppCompatButton confirmButton;
  private final LinearLayout mboundView0;

  private Message mMessage;

  private long mDirtyFlags = -1L;

  public ActivityTollTagOutOfCityBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    // The cast requires the layout's root to be a LinearLayout.
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.closeButton = root.findViewById(R.id.close_button);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    setRootTag(root);
    invalidateAll();
  }

  public void setMessage(Message message) {
    this.mMessage = message;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public Message getMessage() {
    // Returns the last value passed to setMessage, or null if it was never called.
    return mMessage;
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
      mDirtyFlags = 0L;
    }
  }
}

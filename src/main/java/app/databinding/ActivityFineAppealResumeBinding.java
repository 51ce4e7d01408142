/*
 * Maps the five views a resume screen uses into the base class fields and tracks its item and
 * message variables through dirty bits. Each setter stores its value, sets its bit, notifies
 * observers of the variable id and requests a rebind. executeBindings only clears the bits, so no
 * view changes on a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.FineAppealItem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fine_appeal_resume layout into the views that FineAppealBinding holds. The setters keep the values for the
 * screen to read; the layout binds no expression to them.
 */
public class ActivityFineAppealResumeBinding extends FineAppealBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_view, 1);
    sViewsWithIds.put(R.id.pay_button, 2);
    sViewsWithIds.put(R.id.loading_view, 3);
    sViewsWithIds.put(R.id.cancel_button, 4);
    sViewsWithIds.put(R.id.help_button, 5);
  }

  /**
   * Bits: 1 is the item, 2 the message and 4 a full invalidation, which the constructor sets
   * through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityFineAppealResumeBinding(View root, DataBindingComponent bindingComponent) {
    // Six slots: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityFineAppealResumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (AppCompatButton) bindings[2], (LoadingView) bindings[3], (AppCompatButton) bindings[4], (AppCompatButton) bindings[5]);
    setRootTag(root);
    invalidateAll();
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
    // 125 is the item id and 137 the message id, the same ids each setter passes to
    // notifyPropertyChanged; any other id returns false.
    if (125 == variableId) {
      setItem((FineAppealItem) variable);
      return true;
    }
    if (137 == variableId) {
      setMessage((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(FineAppealItem item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Observers of the item hear of the change before the rebind is queued.
    notifyPropertyChanged(125);
    super.requestRebind();
  }

  @Override
  public void setMessage(String description) {
    this.mMessage = description;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(137);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits is all a pass does, so hasPendingBindings turns false after it.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

/*
 * Binds one option row. A BasicOption, set through setItem or variable id 125, has its title
 * written into the row's TextView. The setters and invalidateAll only record bits in mDirtyFlags
 * under the object's lock and then ask for a rebind. executeBindings later takes and clears those
 * bits in one locked step, and it updates the view only when the item bit or the full-rebind bit
 * is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.BasicOption;

/**
 * Binds the item_combo_basic_option layout: the row shows the option's title.
 */
public class ItemComboBasicOptionBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private BasicOption mItem;

  /** 0x1 is the item variable, 0x2 a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemComboBasicOptionBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemComboBasicOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // Any other id returns false, so the caller learns that this layout has no such variable.
    if (125 == variableId) {
      setItem((BasicOption) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setItem(BasicOption item) {
    // The item is stored before its bit is set, so a pass that is already pending reads the newest
    // item.
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(125);
    super.requestRebind();
  }

  public BasicOption getItem() {
    return mItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing the flags together means a setter that runs during this pass leaves its
    // bit for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    BasicOption item = mItem;
    String text = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // read item.title
      if (item != null) {
        // With a null item, text stays null and is still written, so the row's earlier title is
        // replaced.
        text = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, text);
    }
  }
}

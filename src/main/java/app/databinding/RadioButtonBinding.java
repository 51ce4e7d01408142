/*
 * Reflects one Boolean, checked, as the selected state of the root view: setChecked stores it and
 * marks bit 1, and the next executeBindings applies it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the radio_button layout: its one variable, checked, marks the root view selected.
 */
public class RadioButtonBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;

  /** Bit 1 is the checked variable, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public Boolean mChecked;

  public RadioButtonBinding(View root, DataBindingComponent bindingComponent) {
    // Only the root is tagged, so a single slot is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private RadioButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * This is the only way to set the value, since setVariable accepts no id.
   */
  public void setChecked(Boolean checked) {
    this.mChecked = checked;
    synchronized (this) {
      mDirtyFlags |= 1L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    if ((dirtyFlags & 3L) != 0L) {
      // Mask 3 covers a checked change and a full rebind; Boolean.TRUE.equals treats null and
      // false alike as not selected, so the first pass after construction clears the selection.
      mboundView0.setSelected(Boolean.TRUE.equals(mChecked));
    }
  }
}

/*
 * Shows one Boolean, enabled, kept in the ToggleBinding base, as the selected state of the root
 * view; the value can arrive through setEnabled or through setVariable with id 57.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the radio_button_brand layout: its one variable, enabled (57), marks the root view selected.
 */
public class RadioButtonBrandBinding extends ToggleBinding {
  private final LinearLayout mboundView0;

  /** Bit 1 is the enabled variable, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public RadioButtonBrandBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private RadioButtonBrandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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

  @Override
  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Observers registered on this binding for property 57 are told of the change at once; the
    // view itself updates on the next executeBindings.
    notifyPropertyChanged(57);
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
    if (57 == variableId) {
      // A value of another type for id 57 fails the cast with ClassCastException; any other id is
      // refused with false.
      setEnabled((Boolean) variable);
      return true;
    }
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
      // null counts as not selected. Example: setEnabled(true) leaves the flags at 1, 1 & 3 is
      // nonzero, so the root becomes selected and the flags are back at 0.
      mboundView0.setSelected(Boolean.TRUE.equals(enabled));
    }
  }
}

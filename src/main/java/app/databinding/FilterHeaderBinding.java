/*
 * setLabel stores the text, marks bit 1, notifies variable 126 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock and pushes mLabel into
 * labelText. The constructor clears the binding tags of both views and calls invalidateAll, so the
 * first pass writes the label even if none was set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the header_filter layout: the root (slot 0) and the label text (slot 1), filled from the
 * label variable (126).
 */
public class FilterHeaderBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView labelText;

  /** Bit 1 is the label, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public String mLabel;

  public FilterHeaderBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FilterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelText = (TextView) bindings[1];
    this.labelText.setTag(null);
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
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  public void setLabel(String label) {
    this.mLabel = label;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(126);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 126 is accepted. A value that is not a String throws ClassCastException, and any
    // other id returns false.
    if (126 == variableId) {
      setLabel((String) variable);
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
    // Mask 3 covers both the label bit and the full-rebind bit, so invalidateAll rewrites the text
    // even when the label did not change.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(labelText, mLabel);
    }
  }
}

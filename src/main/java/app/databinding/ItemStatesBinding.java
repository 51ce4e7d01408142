/*
 * Shows one state name in a row and a check icon when it equals the selected name. Both setters
 * store a String, set their bit and request a rebind. executeBindings rewrites the text and the
 * icon together whenever any bit is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the item_states layout: one state (UF) of a picker list, with a check mark shown when it
 * is the selected one.
 */
public class ItemStatesBinding extends ViewDataBinding {
  /**
   * This is the root view, kept only so its tag can be cleared.
   */
  private final LinearLayout mboundView0;

  public final ImageView checkIcon;

  public final TextView stateText;

  public String mState;

  public String mSelected;

  /** One bit per variable, in the order declared above; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemStatesBinding(View root, DataBindingComponent bindingComponent) {
    // Three views are mapped: the root, the check icon and the state text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemStatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.checkIcon = (ImageView) bindings[1];
    this.checkIcon.setTag(null);
    this.stateText = (TextView) bindings[2];
    this.stateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is the full-rebind bit. It replaces whatever bits were pending.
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
    if (212 == variableId) {
      setState((String) variable);
      return true;
    }
    // The selected value is cast to String, so it must be a name of the same form as the state.
    if (196 == variableId) {
      setSelected((String) variable);
      return true;
    }
    return false;
  }

  public void setState(String state) {
    this.mState = state;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(212);
    super.requestRebind();
  }

  public void setSelected(String selected) {
    this.mSelected = selected;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(196);
    super.requestRebind();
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
    // The mask covers all three bits, so a change to either variable redraws both outputs.
    if ((dirtyFlags & 7L) != 0L) {
      String state = mState;
      // The comparison is case-sensitive, and a null state is never selected. For example, "MG"
      // against "MG" shows the icon, while "MG" against "mg" or null hides it.
      boolean isSelected = state != null && state.equals(mSelected);
      this.stateText.setText(state);
      // INVISIBLE keeps the icon's space, so the text does not shift when the selection moves.
      this.checkIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
  }
}

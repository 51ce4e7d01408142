/*
 * Shows the value of one KeyValue option in a text view. setVariable stores the option under id
 * 151, marks bit 1 and requests a rebind. executeBindings then copies the value text when bit 1 or
 * the full-rebind bit 2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.KeyValue;

/**
 * Binds the item_account_option layout: the option's value text (variable 151 is the KeyValue option).
 */
public class ItemAccountOptionBinding extends KeyValueBaseBinding {
  private final LinearLayout mboundView0;
  public final TextView valueText;

  /** bit 1 is keyValue; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemAccountOptionBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings collects the layout's two bound views: index 0 is the root row and index 1 the
    // value text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemAccountOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.valueText = (TextView) bindings[1];
    this.valueText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with only the full-rebind bit, so the first pass sets the text.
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
    if (151 == variableId) {
      this.keyValue = (KeyValue) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(151);
      super.requestRebind();
      return true;
    }
    // Other ids return false, telling the caller the variable is not in this layout.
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
    KeyValue option = this.keyValue;
    // Mask 3 is bit 1 or bit 2; a null option clears the text.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.valueText, option != null ? option.getValue() : null);
    }
  }
}

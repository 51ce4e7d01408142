/*
 * Shows a tax entry's description and value. Variable 125 is stored in the inherited historyFine
 * field with dirty bit 1, followed by a rebind request. executeBindings then takes and clears the
 * flags under the lock and writes both TextViews in one step.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.HistoryFine;

/**
 * Binds the item_history_taxes layout: the entry's description and value (variable 125 is the HistoryFine of the
 * receipt's list).
 */
public class ItemHistoryTaxesBinding extends HistoryFineBinding {
  private final LinearLayout mboundView0;
  public final TextView descriptionView;
  public final TextView valueView;

  /** Bit 1 is historyFine; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemHistoryTaxesBinding(View root, DataBindingComponent bindingComponent) {
    // The constructor casts the three slots mapBindings produces: 0 is the root LinearLayout, 1
    // the description and 2 the value.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemHistoryTaxesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.descriptionView = (TextView) bindings[1];
    this.descriptionView.setTag(null);
    this.valueView = (TextView) bindings[2];
    this.valueView.setTag(null);
    setRootTag(root);
    // Marks a full rebind, so the first pass fills both views, with null text while no entry is
    // set.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id falls through to false. A value that is not a HistoryFine throws
    // ClassCastException before the flags change.
    if (125 == variableId) {
      this.historyFine = (HistoryFine) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(125);
      super.requestRebind();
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
    HistoryFine fine = this.historyFine;
    // Mask 3 covers the entry bit and the full-rebind bit. A null entry gives null to both setText
    // calls, clearing earlier text.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.descriptionView, fine != null ? fine.getDescription() : null);
      TextViewBindingAdapter.setText(this.valueView, fine != null ? fine.getValue() : null);
    }
  }
}

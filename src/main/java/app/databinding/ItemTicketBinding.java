/*
 * Holds the six views of a tax debit row and records the two inputs for it. setTaxDebitInfo
 * handles id 224, and setLast has no variable id and is reached only through its own setter. Each
 * setter ORs its bit into the flags under the lock and requests a rebind. executeBindings clears
 * the pending bits.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.TaxDebitInfo;

/**
 * Binds the item_ticket layout: one tax debit row (title, date, grouped lines, address and value)
 * of a ticket list. last marks the final row, which draws no divider below it.
 */
public class ItemTicketBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;

  public final TextView titleView;

  public final TextView dateView;

  public final LinearLayout groupContainer;

  public final TextView addressView;

  public final TextView valueView;

  public TaxDebitInfo mTaxDebitInfo;

  public boolean mLast;

  /** One bit per variable, in the order declared above; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemTicketBinding(View root, DataBindingComponent bindingComponent) {
    // Six views are mapped: the root LinearLayout followed by the title, date, group container,
    // address and value views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private ItemTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.dateView = (TextView) bindings[2];
    this.dateView.setTag(null);
    this.groupContainer = (LinearLayout) bindings[3];
    this.groupContainer.setTag(null);
    this.addressView = (TextView) bindings[4];
    this.addressView.setTag(null);
    this.valueView = (TextView) bindings[5];
    this.valueView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns the full-rebind bit, replacing any pending variable bits.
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
    // Only the debit info has a variable id here, so setVariable cannot set last.
    if (224 == variableId) {
      setTaxDebitInfo((TaxDebitInfo) variable);
      return true;
    }
    return false;
  }

  public void setTaxDebitInfo(TaxDebitInfo taxDebitInfo) {
    this.mTaxDebitInfo = taxDebitInfo;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(224);
    super.requestRebind();
  }

  /**
   * Unlike setTaxDebitInfo, this calls no notifyPropertyChanged. Only the dirty bit and the rebind
   * request follow.
   */
  public void setLast(boolean last) {
    this.mLast = last;
    synchronized (this) {
      // Bit 2 is the second bit, below the full-rebind bit 4.
      mDirtyFlags |= 2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // After this, hasPendingBindings returns false until a setter or invalidateAll runs again.
      mDirtyFlags = 0L;
    }
  }
}

/*
 * Shows one checkout line: the item's title and its amount, formatted as a price. setItem stores a
 * VehicleTaxes item and sets bit 0x1, and the constructor's invalidateAll sets 0x2.
 * executeBindings clears the bits under the lock, derives both strings, then writes them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds the item_payment_summary layout: a checkout item's title and its formatted amount.
 */
public class ItemPaymentSummaryBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  public final TextView title;
  public final TextView value;
  private VehicleTaxes mItem;

  /** 0x1 is the item variable, 0x2 a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemPaymentSummaryBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemPaymentSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title = (TextView) bindings[1];
    this.title.setTag(null);
    this.value = (TextView) bindings[2];
    this.value.setTag(null);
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

  /** The checkout's adapter hands each row its item under id 245. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (245 == variableId) {
      setItem((VehicleTaxes) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setItem(VehicleTaxes item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(245);
    super.requestRebind();
  }

  public VehicleTaxes getItem() {
    return mItem;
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
    VehicleTaxes item = mItem;
    String itemTitle = null;
    String amountText = null;
    // Either the item bit or the full-rebind bit starts the pass; the strings are computed first
    // and written in the following block.
    if ((dirtyFlags & 0x3L) != 0) {
      Float amount = null;
      if (item != null) {
        itemTitle = item.getTitle();
        // The amount is held as a boxed Float so it can stay null when there is no item.
        amount = item.getAmount();
      }
      // The formatter is called even for a null item, with a null amount and false as the second
      // argument, so the value view shows whatever the formatter returns for null instead of being
      // cleared.
      amountText = PriceFormatter.formatAmount(amount, false);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The title view gets null when there is no item.
      TextViewBindingAdapter.setText(this.title, itemTitle);
      TextViewBindingAdapter.setText(this.value, amountText);
    }
  }
}

/*
 * Shows a delivered-address row as one text: the recipient on its own line above the formatted
 * address. setVariable accepts the item under any id as long as it is a LastAddressesDelivered. It
 * stores the item and flags a rebind, and executeBindings then builds the text.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.LastAddressesDelivered;
import br.com.dormerix.zonaazul.utils.AddressUtils;
import br.com.jalravo.bhz.R;

/**
 * Binds a row of item_last_address_delivered: the recipient over the formatted address. The row's
 * item, set under any variable id, is the LastAddressesDelivered shown.
 */
public class ItemLastAddressDeliveredBinding extends ViewDataBinding {
  public final TextView address;

  private LastAddressesDelivered mItem;

  /**
   * A single bit, where 1 means rebind, whether from invalidateAll or from a new item.
   */
  private long mDirtyFlags = -1L;

  public ItemLastAddressDeliveredBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    root.setTag(null);
    this.address = root.findViewById(R.id.address);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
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
    // Null and other types fail the instanceof check, so they return false and keep the previous
    // item.
    if (!(variable instanceof LastAddressesDelivered)) {
      return false;
    }
    mItem = (LastAddressesDelivered) variable;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    // With no item yet, the text keeps whatever it had.
    if (mItem == null) {
      return;
    }
    String formatted = AddressUtils.formatAddress(mItem.getAddress());
    // With recipient R and formatted address F, the text is R, a newline, then F. A null recipient
    // leaves just F.
    address.setText(mItem.getRecipient() != null ? mItem.getRecipient() + "\n" + formatted : formatted);
  }
}

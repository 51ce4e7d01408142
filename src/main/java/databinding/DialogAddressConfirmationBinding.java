/*
 * Fills the dialog's address and quantity texts from two bound values and leaves the confirm and
 * cancel buttons to callers. Each setter stores its value, ORs in its own dirty bit and requests a
 * rebind. executeBindings snapshots and clears the flags, then updates only the texts whose own
 * bit or the full-rebind bit is set.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;

/**
 * Binds the dialog_address_confirmation layout: the confirm and cancel buttons, the address
 * variable (the formatted delivery address) and the quantity variable (the number of tags of a new
 * order; null when none is shown).
 */
public class DialogAddressConfirmationBinding extends ViewDataBinding {
  public final Button cancelButton;
  public final Button confirmButton;
  public final TextView addressText;
  public final TextView quantityText;
  private final LinearLayout mboundView0;

  private String mAddress;
  private Integer mQuantity;

  /** Bit 0: address changed; bit 1: quantity changed; bit 2: full rebind. */
  private long mDirtyFlags = -1L;

  public DialogAddressConfirmationBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.cancelButton = root.findViewById(R.id.cancel_button);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    this.addressText = root.findViewById(R.id.address_text);
    this.quantityText = root.findViewById(R.id.quantity_text);
    setRootTag(root);
    // Sets the full-rebind bit 4, so the first pass writes both texts even when neither setter has
    // been called.
    invalidateAll();
  }

  public void setAddress(String address) {
    this.mAddress = address;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public String getAddress() {
    return mAddress;
  }

  public void setQuantity(Integer quantity) {
    this.mQuantity = quantity;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  public Integer getQuantity() {
    return mQuantity;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      // Taken and cleared under the lock, so a setter that runs mid-bind raises a new flag for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Mask 5 is the address bit 1 plus the full bit 4. After only setQuantity(3) the flags are 2,
    // 2 & 5 is 0, and the address text is left alone. The null check covers a layout without this
    // id, since findViewById then returns null.
    if ((dirtyFlags & 5L) != 0L && addressText != null) {
      addressText.setText(mAddress);
    }
    // Mask 6 is the quantity bit 2 plus the full bit 4.
    if ((dirtyFlags & 6L) != 0L && quantityText != null) {
      // A null quantity hides the text and clears it; a quantity of 3 shows as the visible text
      // "3".
      quantityText.setVisibility(mQuantity != null ? View.VISIBLE : View.GONE);
      quantityText.setText(mQuantity != null ? String.valueOf(mQuantity) : null);
    }
  }
}

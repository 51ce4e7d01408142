/*
 * Binds one bank issuer row. The container and name views belong to the superclass and are built
 * from the mapped bindings. Setting variable 13 stores the issuer and schedules a rebind that
 * writes its name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.BankIssuer;

/**
 * Binds the item_bank layout: the issuer's name in nameText (variable 13 is the bank issuer).
 */
public class ItemBankBinding extends BankIssuerBinding {
  /** Bit 1 is bankIssuer, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemBankBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root container and bindings[1] the name view. Both are handed to the
    // superclass, which holds them as fields.
    super(root, (LinearLayout) bindings[0], (TextView) bindings[1], bindingComponent);
    this.container.setTag(null);
    this.nameText.setTag(null);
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (13 == variableId) {
      // Stored in the inherited bankIssuer field, where executeBindings reads it.
      this.bankIssuer = (BankIssuer) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(13);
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
    BankIssuer issuer = this.bankIssuer;
    // Runs on the first pass (bit 2 from invalidateAll) and after each issuer change. A null
    // issuer clears the name.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.nameText, issuer != null ? issuer.getName() : null);
    }
  }
}

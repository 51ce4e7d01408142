/*
 * Fills one funds row with the title, description and quantity of an OrderFunds. The funds arrive
 * through setVariable under id 154, which marks bit 1 and requests a rebind. executeBindings
 * copies all three texts whenever bit 1 or the full-rebind bit 2 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.OrderFunds;

/**
 * Binds the item_activation_balance layout: one of the vehicle's funds (variable 154 is the OrderFunds),
 * its title, description and quantity.
 */
public class ItemActivationBalanceBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  public final TextView titleView;
  public final TextView descriptionView;
  public final TextView quantityView;

  public OrderFunds mOrderFunds;

  /** bit 1 is mOrderFunds; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemActivationBalanceBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings gathers four views, the root row and the three texts, in the index order the
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ItemActivationBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.descriptionView = (TextView) bindings[2];
    this.descriptionView.setTag(null);
    this.quantityView = (TextView) bindings[3];
    this.quantityView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the starting -1 with just the full-rebind bit, so the first executeBindings
      // fills the texts even before any funds are set.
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
    if (154 == variableId) {
      this.mOrderFunds = (OrderFunds) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(154);
      super.requestRebind();
      return true;
    }
    // Other ids return false: this layout has no other variable.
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
    OrderFunds funds = this.mOrderFunds;
    // With no funds, all three texts are cleared.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, funds != null ? funds.getTitle() : null);
      TextViewBindingAdapter.setText(this.descriptionView, funds != null ? funds.getDescription() : null);
      // The Long quantity is shown as its decimal string, so 12 becomes "12"; a null quantity
      // clears the text.
      Long quantity = funds != null ? funds.getQuantity() : null;
      TextViewBindingAdapter.setText(this.quantityView, quantity != null ? String.valueOf(quantity) : null);
    }
  }
}

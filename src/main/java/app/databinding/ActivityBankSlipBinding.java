/*
 * setRedeem and setProductOrder store their value in the base class field, set dirty bit 1 or 2,
 * notify observers under ids 182 and 175, and request a rebind. executeBindings only clears the
 * bits, so no view changes when these values change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_bank_slip layout into the views that RedeemOrderBinding holds. The setters keep the values for the
 * screen to read; the layout binds no expression to them.
 */
public class ActivityBankSlipBinding extends RedeemOrderBinding {
  /**
   * The twelve ids fill slots 1 to 12 of the mapBindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.details_container, 3);
    sViewsWithIds.put(R.id.name_text, 4);
    sViewsWithIds.put(R.id.quantity_text, 5);
    sViewsWithIds.put(R.id.total_text, 6);
    sViewsWithIds.put(R.id.action_button, 7);
    sViewsWithIds.put(R.id.loading_view, 8);
    sViewsWithIds.put(R.id.footer_container, 9);
    sViewsWithIds.put(R.id.code_text, 10);
    sViewsWithIds.put(R.id.expiration, 11);
    sViewsWithIds.put(R.id.status_text, 12);
  }

  /**
   * Starts at -1 until invalidateAll narrows it to the full-rebind bit 4.
   */
  private long mDirtyFlags = -1L;

  public ActivityBankSlipBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private ActivityBankSlipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes follow the id map above. Each cast must match the base constructor's parameter
    // type, or inflating throws ClassCastException.
    super(bindingComponent, root, (LinearLayout) bindings[1], (CustomAppBarHelp) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (AppCompatButton) bindings[7], (LoadingView) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
    setRootTag(root);
    invalidateAll();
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
    // Only the redeem and product order ids are routed; any other id returns false and stores
    // nothing.
    if (182 == variableId) {
      setRedeem((Redeem) variable);
      return true;
    }
    if (175 == variableId) {
      setProductOrder((ProductOrder) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setRedeem(Redeem redeem) {
    this.redeem = redeem;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(182);
    super.requestRebind();
  }

  @Override
  public void setProductOrder(ProductOrder productOrder) {
    this.productOrder = productOrder;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(175);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits makes hasPendingBindings report false after a pass, so the rebind request
    // is settled without touching any view.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

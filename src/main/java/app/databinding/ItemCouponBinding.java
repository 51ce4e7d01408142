package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Coupon;

/**
 * Binds the item_coupon layout. It keeps its variables for the adapter that sets them; the layout binds
 * no expression to its views.
 */
public class ItemCouponBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;

  public Coupon mCoupon;

  /** One bit per variable, in the order declared above; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemCouponBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    if (44 == variableId) {
      setCoupon((Coupon) variable);
      return true;
    }
    return false;
  }

  public void setCoupon(Coupon coupon) {
    this.mCoupon = coupon;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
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
  }
}

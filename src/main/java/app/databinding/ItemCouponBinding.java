/*
 * Shows one coupon's formatted text in the titleView supplied by CouponBinding. setCoupon stores
 * the coupon, sets bit 1 and requests a rebind. executeBindings clears the flags under the lock
 * and rewrites the text when either the coupon bit or the full-rebind bit is set. When no coupon
 * is set, it writes null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.Coupon;

/**
 * Binds the item_coupon layout: the coupon's formatted text in titleView (variable 44 is the coupon).
 */
public class ItemCouponBinding extends CouponBinding {
  private final LinearLayout mboundView0;

  /** Bit 1 is the coupon; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemCouponBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  /**
   * bindings[0] is the root LinearLayout and bindings[1] the title; both were located by the tags
   * that mapBindings reads, and those tags are cleared here.
   */
  private ItemCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Requests the first pass, so the text is written even if no coupon is ever supplied.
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
    this.coupon = coupon;
    synchronized (this) {
      // The coupon is stored first, so the pending pass reads the newest one.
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Coupon coupon = this.coupon;
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, coupon != null ? coupon.getFormattedText() : null);
    }
  }
}

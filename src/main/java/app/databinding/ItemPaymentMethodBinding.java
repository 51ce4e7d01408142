/*
 * Fills one payment row whose text comes from either of two model types and whose top padding
 * marks a section start. Each of the two variables has its own dirty bit, so executeBindings can
 * update the text and the padding independently. A full rebind bit covers both.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentType;
import br.com.dormerix.zonaazul.utils.AppUtils;

/**
 * Binds the item_payment_method layout: the row shows its payment option. The payment chooser hands
 * each row a PaymentType (its title is shown), the saved-cards list a PaymentMethod (its detail).
 * A row that opens a new section of the chooser (variable 207, spacer) is set apart by a gap above it.
 */
public class ItemPaymentMethodBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private Object mPaymentType;
  private boolean mSpacer;

  /** 0x1 is the paymentType variable, 0x2 the spacer, 0x4 a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemPaymentMethodBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemPaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    if (165 == variableId) {
      setPaymentType(variable);
    } else if (207 == variableId) {
      // Boolean.TRUE.equals turns null or any non-Boolean value into false, so the spacer is off
      // unless exactly true is passed.
      this.mSpacer = Boolean.TRUE.equals(variable);
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(207);
      super.requestRebind();
    } else {
      return false;
    }
    return true;
  }

  public void setPaymentType(Object paymentType) {
    this.mPaymentType = paymentType;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(165);
    super.requestRebind();
  }

  public Object getPaymentType() {
    return mPaymentType;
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
    Object paymentType = mPaymentType;
    String text = null;
    // Mask 0x5 is paymentType or full rebind; a payment type of any other class, or null, leaves
    // text null and clears the view.
    if ((dirtyFlags & 0x5L) != 0) {
      if (paymentType instanceof PaymentType) {
        text = ((PaymentType) paymentType).getTitle();
      } else if (paymentType instanceof PaymentMethod) {
        text = ((PaymentMethod) paymentType).getDetail();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, text);
    }
    // Mask 0x6 is spacer or full rebind. Example: setVariable(207, true) leaves flags 0x2, so 0x2
    // & 0x5 is zero and the text is untouched, while 0x2 & 0x6 is nonzero and only the padding is
    // set.
    if ((dirtyFlags & 0x6L) != 0) {
      // Left, right and bottom padding are read back and kept; only the top changes, and false
      // sets it to 0, overriding any top padding from the layout. The (int) cast drops any
      // fraction from the converted size.
      this.mboundView0.setPadding(this.mboundView0.getPaddingLeft(), mSpacer ? (int) AppUtils.dpToPx(16f) : 0,
          this.mboundView0.getPaddingRight(), this.mboundView0.getPaddingBottom());
    }
  }
}

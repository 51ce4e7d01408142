/*
 * Fills one installment option row: a count-and-value TextView and a total TextView under a
 * LinearLayout root. setVariable with id 146 stores the MonthlyPayment in the public
 * mMonthlyPayment field, sets bit 1 and requests a rebind. executeBindings later takes and clears
 * the flags under the lock, and writes both texts together whenever bit 1 or the full-rebind bit
 * is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.MonthlyPayment;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds the item_installment_option layout: an installment option (variable 146 is the MonthlyPayment),
 * its count with the installment value, and its total text.
 */
public class ItemInstallmentOptionBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  public final TextView installmentsView;
  public final TextView totalView;

  /**
   * Assigning this field directly sets no dirty bit, so the views refresh only through setVariable
   * or invalidateAll.
   */
  public MonthlyPayment mMonthlyPayment;

  /** bit 1 is mMonthlyPayment; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemInstallmentOptionBinding(View root, DataBindingComponent bindingComponent) {
    // The constructor casts the three slots: 0 is the root LinearLayout, 1 the installments text
    // and 2 the total.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemInstallmentOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.installmentsView = (TextView) bindings[1];
    this.installmentsView.setTag(null);
    this.totalView = (TextView) bindings[2];
    this.totalView.setTag(null);
    setRootTag(root);
    // Marks a full rebind, so the first pass writes both texts, which are null while no payment is
    // set.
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
    // Other ids return false. A non-MonthlyPayment value for 146 throws ClassCastException before
    // any flag is set.
    if (146 == variableId) {
      this.mMonthlyPayment = (MonthlyPayment) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(146);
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
    MonthlyPayment payment = this.mMonthlyPayment;
    if ((dirtyFlags & 3L) != 0L) {
      // Example: 3 installments give "3x " followed by PriceFormatter's currency text for the
      // installment value. A null payment blanks both views.
      TextViewBindingAdapter.setText(this.installmentsView, payment != null
          ? payment.getInstallments() + "x " + PriceFormatter.formatCurrency(payment.getInstallmentValue()) : null);
      TextViewBindingAdapter.setText(this.totalView, payment != null ? payment.getTotalText() : null);
    }
  }
}

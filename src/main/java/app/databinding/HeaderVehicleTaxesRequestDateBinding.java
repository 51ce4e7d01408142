/*
 * Shows the date string of a tax request date in one text view. setRequestDate stores the value
 * under bit 0x1 and requests a rebind. executeBindings clears the flags and, when bit 0x1 or the
 * full-rebind bit 0x2 is set, writes the date, or null when no request date is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.TaxRequestDate;

/**
 * Binds the header_vehicle_taxes_request_date layout: the header shows the reference date of the debits search.
 */
public class HeaderVehicleTaxesRequestDateBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private TaxRequestDate mRequestDate;

  /** 0x1 is the requestDate variable, 0x2 a full rebind. */
  private long mDirtyFlags = -1L;

  public HeaderVehicleTaxesRequestDateBinding(View root, DataBindingComponent bindingComponent) {
    // Two slots found by tag: the root and the date text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private HeaderVehicleTaxesRequestDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // A full rebind is pending from the start, so the first pass writes the text even before a
    // date is set.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 187 is accepted; a value of another type throws a ClassCastException.
    if (187 == variableId) {
      setRequestDate((TaxRequestDate) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setRequestDate(TaxRequestDate requestDate) {
    this.mRequestDate = requestDate;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies with id 187, the same id setVariable routes here.
    notifyPropertyChanged(187);
    super.requestRebind();
  }

  public TaxRequestDate getRequestDate() {
    return mRequestDate;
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
    TaxRequestDate requestDate = mRequestDate;
    String text = null;
    // Mask 0x3 covers a new date (0x1) and a full rebind (0x2); a null requestDate leaves the text
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read requestDate.date
      if (requestDate != null) {
        text = requestDate.date;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, text);
    }
  }
}

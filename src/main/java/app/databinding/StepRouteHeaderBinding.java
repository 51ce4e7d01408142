/*
 * Shows the street and location of one address in a route header. The constructor maps three
 * tagged views, clears their tags and schedules a first bind. setAddressSearchResult, or
 * setVariable with id 6, stores the address, sets bit 1, notifies property 6 and requests a
 * rebind. executeBindings then reads and clears the flags under the lock and writes both texts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.AddressSearchResult;

/**
 * Binds the header_footer_step_route layout, the first and last stop of a route: the root
 * (slot 0), the street (slot 1) and the location (slot 2) of the address variable (6).
 */
public class StepRouteHeaderBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView streetText;
  private final TextView locationText;

  /** Bit 1 is the address, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public AddressSearchResult mAddressSearchResult;

  public StepRouteHeaderBinding(View root, DataBindingComponent bindingComponent) {
    // Three slots, found by binding tag, so no id map is needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private StepRouteHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.streetText = (TextView) bindings[1];
    this.streetText.setTag(null);
    this.locationText = (TextView) bindings[2];
    this.locationText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the full-rebind bit; the mask 3 in executeBindings still rewrites both texts for
      // it.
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

  public void setAddressSearchResult(AddressSearchResult addressSearchResult) {
    this.mAddressSearchResult = addressSearchResult;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 6 is the address variable; the value is cast unchecked, so any other type passed under id
    // 6 throws ClassCastException.
    if (6 == variableId) {
      setAddressSearchResult((AddressSearchResult) variable);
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
    AddressSearchResult address = this.mAddressSearchResult;
    // Mask 3 covers an address change (1) and a full rebind (2), so either one sets both texts.
    if ((dirtyFlags & 3L) != 0L) {
      // A null address clears both texts, since the adapter is given null.
      TextViewBindingAdapter.setText(streetText, address != null ? address.getAddressStreet() : null);
      TextViewBindingAdapter.setText(locationText, address != null ? address.getAddressLocation() : null);
    }
  }
}

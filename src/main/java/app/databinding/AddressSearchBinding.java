/*
 * Shows an address search result as street and location text. setVariable with id 6 stores the
 * result and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings writes both text
 * views whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.AddressSearchResult;

public final class AddressSearchBinding extends AddressBaseBinding {

  public long mDirtyFlags;

  public AddressSearchBinding(DataBindingComponent bindingComponent, View root, TextView locationText,
      TextView streetText) {
    super(bindingComponent, root, locationText, streetText);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // A full rebind uses bit 0x2, distinct from the 0x1 set when the result changes, although
      // executeBindings treats the two bits alike.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 6 :
        mAddressSearchResult = (AddressSearchResult) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
        return true;
      default:
        // Any other id is reported back to the caller as unhandled.
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setVariable arriving during binding sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddressSearchResult addressSearchResult = mAddressSearchResult;
    CharSequence addressStreet;
    CharSequence addressLocation;

    // A null result leaves both texts null, so both views are set from null rather than keeping
    // the previous address.
    if ((dirtyFlags & 0x3L) != 0 && addressSearchResult != null) {
        addressStreet = addressSearchResult.getAddressStreet();
        addressLocation = addressSearchResult.getAddressLocation();
    } else {
        addressStreet = null;
        addressLocation = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.locationText, addressLocation);
        TextViewBindingAdapter.setText(this.streetText, addressStreet);
    }
  }
}

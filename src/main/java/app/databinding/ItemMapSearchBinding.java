/*
 * Shows one address search result as two lines of text, street and location. setVariable stores
 * the result in the inherited field, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets
 * bit 0x2 and also asks for one. executeBindings then takes and clears the bits under the lock and
 * writes both texts, so the bits are the only state shared between the setter side and the binding
 * pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.AddressSearchResult;

public final class ItemMapSearchBinding extends AddressBaseBinding {

    /**
     * Starts at zero here, so nothing is pending until invalidateAll or setVariable sets a bit.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing inside the lock means a change that arrives while the views are
            // written sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AddressSearchResult addressSearchResult = this.mAddressSearchResult;
        long resultChanged = dirtyFlags & 0x3L;
        CharSequence addressSearchResultAddressStreet;
        CharSequence addressSearchResultAddressLocation;
        // Mask 0x3 takes either bit: after setVariable alone the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so both texts are read; a null result writes null to both views.
        if (resultChanged != 0L && addressSearchResult != null) {
            addressSearchResultAddressStreet = addressSearchResult.getAddressStreet();
            addressSearchResultAddressLocation = addressSearchResult.getAddressLocation();
        } else {
            addressSearchResultAddressStreet = null;
            addressSearchResultAddressLocation = null;
        }
        if (resultChanged != 0L) {
            TextViewBindingAdapter.setText(locationText, addressSearchResultAddressLocation);
            TextViewBindingAdapter.setText(streetText, addressSearchResultAddressStreet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        if (6 == variableId) {
            mAddressSearchResult = (AddressSearchResult) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public ItemMapSearchBinding (DataBindingComponent bindingComponent, View root,
                     TextView locationText, TextView streetText) {
        super(bindingComponent, root, locationText, streetText);
    }
}

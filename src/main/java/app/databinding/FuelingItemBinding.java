/*
 * Binds a Fueling to a row holding a brand image, a title text, an address text and an icon.
 * Setting the fueling or invalidating marks dirty bits and requests a rebind. executeBindings
 * later takes and clears those bits under the instance lock, reads the gas station and brand, and
 * pushes an image URL, texts and visibilities onto the views. The title falls back to the brand
 * title when the station has no name, and the address text and icon are hidden when the address or
 * latitude is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.Fueling;
import br.com.dormerix.zonaazul.model.GasStation;
import br.com.dormerix.zonaazul.model.GasStationBrand;

public final class FuelingItemBinding extends ItemGasStationCardBinding  {

    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public FuelingItemBinding(View root, DataBindingComponent bindingComponent) {
        // Maps five views from the root: slot 0 is the root layout, slots 1 to 3 are the image and
        // the two texts, and slot 4 is the icon handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private FuelingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled before any fueling is set; with
        // no fueling every value is null, and the address text and icon are GONE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 80 is accepted; any other id leaves the binding unchanged and returns
        // false, so the caller knows it was not handled.
        if (80 == variableId) {
            setFueling((Fueling) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFueling(Fueling Fueling) {
        this.fueling = Fueling;
        synchronized(this) {
            // Bit 0x1 records that the fueling changed; executeBindings treats it like a full
            // rebind through the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset under the lock, so a change arriving during binding
            // sets fresh bits and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Fueling fueling = this.fueling;
        String brandTitle = null;
        String nameAddressName = null;
        int addressVISIBLEGONE = 0;
        String nameAddressAddress = null;
        String brandImageUrl = null;
        int latVISIBLEGONE = 0;
        GasStation gasStation = null;
        GasStationBrand brand = null;
        boolean addressName = false;
        boolean addressAddressAddressNull0null255 = false;
        Double latDouble = null;
        boolean latBooleanTrue = false;
        String nameAddressName0null255 = null;

        if ((dirtyFlags & 0x3L) != 0) {


                gasStation = fueling == null ? null : fueling.getGasStation();
                brand = fueling == null ? null : fueling.getGasStationBrand();


                nameAddressName = gasStation == null ? null : gasStation.getName();
                latDouble = gasStation == null ? null : gasStation.getLat();
                nameAddressAddress = gasStation == null ? null : gasStation.getAddress();


                brandImageUrl = brand == null ? null : brand.getImageUrl();


                addressName = (nameAddressName) != (null);
                latBooleanTrue = (latDouble) != (null);
                addressAddressAddressNull0null255 = (nameAddressAddress) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 and 0x8 record whether the station name is missing or present; only 0x4
                // is read later, to decide whether the brand title is fetched.
                if(addressName) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= latBooleanTrue ? 0x80L : 0x40L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= addressAddressAddressNull0null255 ? 0x20L : 0x10L;
            }
                latVISIBLEGONE = ((latBooleanTrue) ? (View.VISIBLE) : (View.GONE));


                addressVISIBLEGONE = ((addressAddressAddressNull0null255) ? (View.VISIBLE) : (View.GONE));
        }
        // the brand title is only needed when the station has no name
        if ((dirtyFlags & 0x4L) != 0 && brand != null) {
                brandTitle = brand.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // For example, a station whose name is null but whose brand title is set shows the
                // brand title, while a named station shows its own name and the brand title is
                // never read.
                nameAddressName0null255 = ((addressName) ? (nameAddressName) : (brandTitle));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindings.setImageUrl(this.mboundView1, brandImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, nameAddressName0null255);
            TextViewBindingAdapter.setText(this.mboundView3, nameAddressAddress);
            this.mboundView3.setVisibility(addressVISIBLEGONE);
            this.iconView.setVisibility(latVISIBLEGONE);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows a vehicle's brand and model, its image and a plate, and dims two buttons. setVariable
 * stores one of four values under its own dirty bit and requests a rebind. executeBindings takes
 * and clears the bits and computes only the values whose bit, or the full-rebind bit 0x10, is set.
 * It then applies each group to its views under the same mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.jalravo.bhz.R;

import java.util.Map;

public final class HeaderVehicleModelVersionBindingImpl extends HeaderVehicleModelVersionBinding  {

    public final TextView mboundView1;
    public final TextView mboundView4;

    public HeaderVehicleModelVersionBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Six slots found by tag: the root at 0, text views at 1 and 4, the icon at 2, and the
        // buttons at 3 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private HeaderVehicleModelVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[5]
            , (ImageView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Clearing the tags removes the markers the layout used for lookup, so the mapped views
        // keep no binding tags.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces any earlier bits. Each mask in executeBindings includes
                // 0x10, so the next pass recomputes everything.
                mDirtyFlags = 0x10L;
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
        // Ids map to bits: 253 vehicleBrand is 0x1, 266 plate 0x2, 72 ready 0x4 and 127 selected
        // 0x8. A null for the two boolean ids throws a NullPointerException on unboxing.
        if (253 == variableId) {
            this.vehicleBrand = (VehicleBrandModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(253);
            super.requestRebind();
        }
        else if (266 == variableId) {
            this.plate = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(266);
            super.requestRebind();
        }
        else if (72 == variableId) {
            this.ready = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(72);
            super.requestRebind();
        }
        else if (127 == variableId) {
            this.selected = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(127);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleBrandModel vehicleBrand = this.vehicleBrand;
        String plate = this.plate;
        boolean ready = this.ready;
        boolean selected = this.selected;
        String brandVehicleBrandBrand = null;
        String vehicleBrandModel = null;
        Map<String, String> vehicleBrandImage = null;
        float selectedAnim_alpha = 0;
        Drawable imagePortalCoreAndroidUiDrawablesVehiclePlaceholder = null;
        String brand = null;
        float readyAnim_alphaMboundView4AndroidFloatZeroDec1 = 0;

        if ((dirtyFlags & 0x11L) != 0) {


                // A null vehicleBrand leaves brand, model and image null.
                if (vehicleBrand != null) {
                    brand = vehicleBrand.getBrand();
                    vehicleBrandModel = vehicleBrand.getModel();
                    vehicleBrandImage = vehicleBrand.getImage();
                }


                // "brand model"
                brandVehicleBrandBrand = Intrinsics.stringPlus(brand, " ");


                // stringPlus turns a null into the text "null", so brand "Alpha" with no model
                // gives "Alpha null".
                brandVehicleBrandBrand = Intrinsics.stringPlus(brandVehicleBrandBrand, vehicleBrandModel);


                // The placeholder is loaded in the same pass as the image map, and both go to
                // TextBindings.setImageMap together.
                imagePortalCoreAndroidUiDrawablesVehiclePlaceholder = AppCompatResources.getDrawable(icon.getContext(), R.drawable.vehicle_placeholder);
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // ready true gives alpha 0.5 for the first button and false gives 1.0; selected
                // does the same for the second button below.
                readyAnim_alphaMboundView4AndroidFloatZeroDec1 = (((ready) ? (0.5f) : (1.0f)));
            if((dirtyFlags & 0x14L) != 0) {
                if(ready) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                selectedAnim_alpha = (((selected) ? (0.5f) : (1.0f)));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Mask 0x11 is a new vehicleBrand or a full rebind; 0x12, 0x14 and 0x18 pair the
            // full-rebind bit with plate, ready and selected.
            TextViewBindingAdapter.setText(this.mboundView1, brandVehicleBrandBrand);
            TextBindings.setImageMap(this.icon, vehicleBrandImage, imagePortalCoreAndroidUiDrawablesVehiclePlaceholder);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, plate);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // View.setAlpha exists from API level 11, so older platforms skip the dimming.
            if(getBuildSdkInt() >= 11) {

                this.firstButton.setAlpha(readyAnim_alphaMboundView4AndroidFloatZeroDec1);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.secondButton.setAlpha(selectedAnim_alpha);
            }
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x10 before any
     * pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

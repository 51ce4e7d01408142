/*
 * Binds a vehicle list item to three variables, brandModel, mode and vehicle. They choose between
 * a vehicle container and an alternate info layout and set the edit icon, description, plate,
 * model year and image. Each setVariable branch stores the value, sets its dirty bit under the
 * lock, notifies and requests a rebind. executeBindings snapshots the bits, adds helper bits for
 * null and match outcomes, and writes three groups of views, each under its own bit combined with
 * the full-rebind bit 0x10.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

public final class VehicleItemBinding extends VehicleItemBindingBase  {

    /**
     * Slots 8 to 11 hold views without expressions; mapBindings fills them from this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.foreground, 9);
        sViewsWithIds.put(R.id.plate, 10);
        sViewsWithIds.put(R.id.add_vehicle_textview, 11);
    }
    // Dirty flags: 0x1 brandModel, 0x2 mode, 0x4 vehicle, 0x10 full rebind
    public long mDirtyFlags = -1L;
    /**
     * editIcon and vehicleInfoLayout are held here rather than in the base, taken from slots 1 and
     * 6.
     */
    public final ImageView editIcon;
    public final RelativeLayout vehicleInfoLayout;

    public VehicleItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twelve slots cover indices 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private VehicleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Tags are cleared on every mapped view with an expression, including the root layout in
        // slot 0, which is not kept in a field.
        this.vehicleContainer.setTag(null);
        this.vehicleImage.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.editIcon = (ImageView) bindings[1];
        this.editIcon.setTag(null);
        this.vehicleInfoLayout = (RelativeLayout) bindings[6];
        this.vehicleInfoLayout.setTag(null);
        this.description.setTag(null);
        this.plateText.setTag(null);
        this.modelYearText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each branch does inline what a setter would: store, set the bit under the lock, notify
        // and request a rebind.
        if (145 == variableId) {
            this.mBrandModel = (VehicleBrandModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(145);
            super.requestRebind();
            return true;
        }
        if (36 == variableId) {
            this.mMode = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
            return true;
        }
        if (252 == variableId) {
            this.mVehicle = (Vehicle) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(252);
            super.requestRebind();
            return true;
        }
        if (196 == variableId) {
            // The selected vehicle id is accepted but not bound in this layout
            Long selectedVehicleId = (Long) variable;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VehicleBrandModel brandModel = mBrandModel;
        String mode = mMode;
        Vehicle vehicle = mVehicle;
        boolean hasImageUrl = true;
        boolean showVehicleImage = false;
        boolean hasBrandModel;
        // 0x11 means brandModel changed or a full rebind; 0x100 is set only when brandModel is
        // non-null, and it gates the model year lookup below.
        if ((dirtyFlags & 0x11L) != 0L) {
            hasBrandModel = brandModel != null;
            dirtyFlags |= hasBrandModel ? 0x100L : 0x80L;
        } else {
            hasBrandModel = false;
        }
        int editIconVisibility;
        if ((dirtyFlags & 0x12L) != 0L) {
            // The match is exact and case-sensitive; null or any other string hides the edit icon.
            boolean isEdit = mode != null ? mode.equals("EDIT") : false;
            dirtyFlags |= isEdit ? 0x40L : 0x20L;
            editIconVisibility = isEdit ? View.VISIBLE : View.GONE;
        } else {
            editIconVisibility = 0;
        }
        boolean hasVehicle;
        int infoLayoutVisibility;
        int containerVisibility;
        String vehicleDescription;
        if ((dirtyFlags & 0x14L) != 0L) {
            boolean noVehicle = vehicle == null;
            hasVehicle = vehicle != null;
            vehicleDescription = PriceFormatter.describeVehicle(vehicle);
            dirtyFlags |= noVehicle ? 0x4000L : 0x2000L;
            // With a vehicle, 0x40000 enables the plate lookup and 0x400 the image URL lookup;
            // without one, neither is set.
            dirtyFlags |= hasVehicle ? 0x50400L : 0x28200L;
            // No vehicle shows the info layout and hides the vehicle container; a vehicle does the
            // reverse.
            infoLayoutVisibility = noVehicle ? View.VISIBLE : View.GONE;
            containerVisibility = hasVehicle ? View.VISIBLE : View.GONE;
        } else {
            hasVehicle = false;
            infoLayoutVisibility = 0;
            containerVisibility = 0;
            vehicleDescription = null;
        }
        String modelYearString;
        if ((dirtyFlags & 0x100L) != 0L) {
            Integer modelYear = brandModel != null ? brandModel.getModelYear() : null;
            modelYearString = modelYear != null ? modelYear.toString() : null;
        } else {
            modelYearString = null;
        }
        String imageUrl;
        if ((dirtyFlags & 0x400L) != 0L) {
            imageUrl = vehicle != null ? vehicle.getImageUrl() : null;
            // hasImageUrl starts true and stays true only when a vehicle has a non-null URL.
            if (imageUrl == null) {
                hasImageUrl = false;
            }
        } else {
            hasImageUrl = false;
            imageUrl = null;
        }
        String plateString = (dirtyFlags & 0x40000L) != 0L && vehicle != null ? vehicle.getRegistrationPlate() : null;
        // A null brandModel shows an empty year rather than null; a non-null one whose model year
        // is null leaves null.
        if ((dirtyFlags & 0x11L) != 0L) {
            if (!hasBrandModel) {
                modelYearString = "";
            }
        } else {
            modelYearString = null;
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // Without a vehicle the plate is blanked; with one, the image is shown only when it
            // has a URL.
            if (hasVehicle) {
                showVehicleImage = hasImageUrl;
            } else {
                plateString = "";
            }
            dirtyFlags |= showVehicleImage ? 0x1000L : 0x800L;
        } else {
            plateString = null;
        }
        String vehicleImageUrl = (dirtyFlags & 0x1000L) != 0L && vehicle != null ? vehicle.getImageUrl() : imageUrl;
        // Example: a vehicle whose getImageUrl returns null leaves showVehicleImage false, so
        // imageSource is the empty string, passed to setTaggedImage along with the placeholder
        // drawable; with a URL, that URL is passed instead.
        String imageSource = (dirtyFlags & 0x14L) != 0L ? (showVehicleImage ? vehicleImageUrl : "") : null;

        // Vehicle views are written together under 0x14, the edit icon under 0x12 and the model
        // year under 0x11, so a change to one variable leaves the other groups untouched.
        if ((dirtyFlags & 0x14L) != 0L) {
            this.vehicleContainer.setVisibility(containerVisibility);
            ImageView vehicleImage = this.vehicleImage;
            UiUtils.setTaggedImage(vehicleImage, R.drawable.vehicle_placeholder, vehicleImage, imageSource);
            this.vehicleInfoLayout.setVisibility(infoLayoutVisibility);
            TextViewBindingAdapter.setText(this.description, vehicleDescription);
            TextViewBindingAdapter.setText(this.plateText, plateString);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            this.editIcon.setVisibility(editIconVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.modelYearText, modelYearString);
        }
    }
}

/*
 * Fills a vehicle card from two bound variables, a VehicleBrandModel and a Vehicle, which arrive
 * through setVariable or setVehicle. Each setter records a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, and derives extra bits
 * on a local copy that decide which getters to call. It then writes only the views owned by the
 * changed variable: the vehicle drives the container visibility, image, description and plate, and
 * the brand model drives the model-year text. invalidateAll sets a bit that counts as a change of
 * both variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityFineAppealVehicleBindingImpl extends ActivityFineAppealVehicleBinding  {

    /**
     * Binding slots 6 to 12 for views that are located by resource id instead of by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_include, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.select_vehicle, 8);
        sViewsWithIds.put(R.id.plate, 9);
        sViewsWithIds.put(R.id.submit, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
        sViewsWithIds.put(R.id.select_component, 12);
    }
    // Dirty flags: 0x1 brandModel, 0x2 vehicle, 0x8 full rebind
    public long mDirtyFlags;

    /**
     * Leaves mDirtyFlags at zero, so nothing is pending until invalidateAll or a setter marks a
     * bit.
     */
    public ActivityFineAppealVehicleBindingImpl(DataBindingComponent bindingComponent, View root, RelativeLayout vehicleContainer,
            CustomAppBarHelp appBarInclude, ImageView vehicleImage, ConstraintLayout selectVehicleLayout,
            AppCompatButton submitButton, TextView description, AppCompatTextView plateText, TextView modelYearText) {
        super(bindingComponent, root, vehicleContainer, appBarInclude, vehicleImage, selectVehicleLayout,
                submitButton, description, plateText, modelYearText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them: 0x8 alone counts as a change of both
                // variables, because the masks 0x9 and 0xa tested in executeBindings both include
                // it.
                mDirtyFlags = 0x8L;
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
        // Ids 145, 252 and 196 are the only ones accepted; any other id returns false. Id 145
        // stores the brand model directly, with the same mark, notify and rebind order that
        // setVehicle uses.
        if (145 == variableId) {
            this.mBrandModel = (VehicleBrandModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(145);
            super.requestRebind();
            return true;
        }
        if (252 == variableId) {
            setVehicle((Vehicle) variable);
            return true;
        }
        if (196 == variableId) {
            // The loading state is accepted but not bound in this layout
            Boolean loadingState = (Boolean) variable;
            return true;
        }
        return false;
    }

    @Override
    public final void setVehicle(@Nullable Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setter running during the bind
        // marks its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VehicleBrandModel brandModel = mBrandModel;
        Vehicle vehicle = mVehicle;
        boolean hasImageUrl = true;
        boolean showVehicleImage = false;
        boolean hasBrandModel;
        // Bits 0x10 and above exist only in this local copy and record which branch applies, so
        // later steps know which getters to call. 0x20 means the brand model is present and 0x10
        // that it is absent.
        if ((dirtyFlags & 0x9L) != 0L) {
            hasBrandModel = brandModel != null;
            dirtyFlags |= hasBrandModel ? 0x20L : 0x10L;
        } else {
            hasBrandModel = false;
        }
        boolean hasVehicle;
        int containerVisibility;
        String vehicleDescription;
        if ((dirtyFlags & 0xaL) != 0L) {
            hasVehicle = vehicle != null;
            vehicleDescription = PriceFormatter.describeVehicle(vehicle);
            // For a present vehicle, 0x2880 includes 0x80 and 0x2000, which later trigger the
            // image-URL and plate reads; the 0x1440 set for a null vehicle triggers neither.
            // describeVehicle is called even when vehicle is null.
            dirtyFlags |= hasVehicle ? 0x2880L : 0x1440L;
            containerVisibility = hasVehicle ? View.VISIBLE : View.GONE;
        } else {
            containerVisibility = 0;
            hasVehicle = false;
            vehicleDescription = null;
        }
        String modelYearString;
        if ((dirtyFlags & 0x20L) != 0L) {
            Integer modelYear = brandModel != null ? brandModel.getModelYear() : null;
            modelYearString = modelYear != null ? modelYear.toString() : null;
        } else {
            modelYearString = null;
        }
        String imageUrl;
        if ((dirtyFlags & 0x80L) != 0L) {
            imageUrl = vehicle != null ? vehicle.getImageUrl() : null;
            if (imageUrl == null) {
                hasImageUrl = false;
            }
        } else {
            hasImageUrl = false;
            imageUrl = null;
        }
        String plateString = (dirtyFlags & 0x2000L) != 0L && vehicle != null ? vehicle.getRegistrationPlate() : null;
        // A missing brand model yields an empty string rather than null, so the model-year text is
        // cleared. Example: after invalidateAll with no brand model, dirtyFlags is 0x8, 0x9
        // matches, 0x10 is set instead of 0x20, and modelYearText receives "".
        if ((dirtyFlags & 0x9L) != 0L) {
            if (!hasBrandModel) {
                modelYearString = "";
            }
        } else {
            modelYearString = null;
        }
        // Example: setVehicle with a vehicle that has a plate but no image URL gives dirtyFlags
        // 0x2, which becomes 0x2882. The plate is read, hasImageUrl is false, so 0x100 is set,
        // imageSource becomes "" and the container turns VISIBLE. With a null vehicle the plate
        // becomes "" and the container GONE.
        if ((dirtyFlags & 0xaL) != 0L) {
            if (hasVehicle) {
                showVehicleImage = hasImageUrl;
            } else {
                plateString = "";
            }
            dirtyFlags |= showVehicleImage ? 0x200L : 0x100L;
        } else {
            plateString = null;
        }
        // When the image is shown (0x200) the URL is read again from the vehicle; otherwise the
        // value from the 0x80 step is reused.
        String vehicleImageUrl = (dirtyFlags & 0x200L) != 0L && vehicle != null ? vehicle.getImageUrl() : imageUrl;
        String imageSource = (dirtyFlags & 0xaL) != 0L ? (!showVehicleImage ? "" : vehicleImageUrl) : null;

        // Vehicle-owned views are written only when bit 0x2 or 0x8 was set, so a brand-model
        // change alone leaves them untouched.
        if ((dirtyFlags & 0xaL) != 0L) {
            this.vehicleContainer.setVisibility(containerVisibility);
            ImageView vehicleImage = this.vehicleImage;
            UiUtils.setTaggedImage(vehicleImage, R.drawable.vehicle_placeholder, vehicleImage, imageSource);
            TextViewBindingAdapter.setText(this.description, vehicleDescription);
            TextViewBindingAdapter.setText(this.plateText, plateString);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.modelYearText, modelYearString);
        }
    }
}

/*
 * Concrete binding for a vehicle form that turns a selected vehicle, a brand model and a flag into
 * view state. It shows or hides the vehicle row, sets the icon URL, fills the plate, description
 * and model-year texts, and enables the included terms checkbox. Setters OR one dirty bit each
 * (brand model 0x2, vehicle 0x4, flag 0x8), a checkbox field change sets 0x1, and invalidateAll
 * sets 0x10. executeBindings snapshots the bits and adds further bits to choose which getters to
 * call. It then applies only the groups whose inputs changed, and finally runs the checkbox
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class VehicleFormBinding extends ActivityTollTagActivateBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    static {
        // Sixteen slots: the container at slot 6 includes checkbox_terms, whose binding goes to
        // slot 7, and slots 8 to 15 are views found by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(6,
            new String[] {"checkbox_terms"},
            new int[] {7},
            new int[] {R.layout.checkbox_terms});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_include, 8);
        viewIds.put(R.id.scroll_view, 9);
        viewIds.put(R.id.select_vehicle, 10);
        viewIds.put(R.id.plate, 11);
        viewIds.put(R.id.footer_submit, 12);
        viewIds.put(R.id.submit, 13);
        viewIds.put(R.id.loading_view, 14);
        viewIds.put(R.id.select_component, 15);
    }

    /**
     * Starts at the default 0; each setter ORs in its own bit, and invalidateAll replaces the
     * value with 0x10.
     */
    public long dirtyFlags;
    public VehicleFormBinding(DataBindingComponent bindingComponent, View root, RelativeLayout vehicleLayout
        , CustomAppBarHelp appBarInclude, CheckboxTermsBinding cardView, LinearLayout content
        , ImageView icon, LoadingView loadingView, ConstraintLayout selectComponent, AppCompatButton submit
        , TextView subtitleText, AppCompatTextView titleText, TextView plate
    ) {
        super(bindingComponent, root, vehicleLayout, appBarInclude, cardView, content, icon, loadingView, selectComponent, submit, subtitleText, titleText, plate
        );
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 16;
        }
        // The included checkbox binding is invalidated along with this one so both rebind
        // together.
        cardView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (cardView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (145 == variableId) {
            // The brand model is stored here rather than through a setter, then marked with bit
            // 0x2, which the 0x12 mask picks up.
            this.vehicleBrandModel = (VehicleBrandModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(145);
            super.requestRebind();
        }
        else if (252 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (196 == variableId) {
            // The value is passed on as a Boolean, so null reaches setVisible unchanged.
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVisible(Boolean visible) {
        // The flag is kept in hasSelection, and bit 0x8 feeds the 0x18 mask that enables the
        // checkbox.
        this.hasSelection = visible;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public final void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        synchronized(this) {
            // Bit 0x4 feeds every 0x14 block: row visibility, icon, description and plate.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included checkbox binding.
                return onChangeCardView((CheckboxTermsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardView(CheckboxTermsBinding cardView, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and reports the change as handled; any other field id is
            // ignored.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: 
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included checkbox observes with the same lifecycle.
        cardView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running mid-pass sets its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VehicleBrandModel vehicleBrandModel = this.vehicleBrandModel;
        Vehicle vehicle = this.vehicle;
        Boolean visible = this.hasSelection;
        int imageUrlNonNull = 1;
        int showImage = 0;
        int vehicleBrandModelNonNull;

        // 0x12 means the brand model changed or a full invalidate. A non-null model adds 0x40 so
        // its model year is read below; a null one adds 0x20.
        if ((dirtyFlags & 0x12L) != 0) {
            vehicleBrandModelNonNull = ((vehicleBrandModel) != (null)) ? 1 : 0;

            if ((dirtyFlags & 0x12L) != 0) {
                if(vehicleBrandModelNonNull != 0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            vehicleBrandModelNonNull = 0;
        }
        int vehicleNonNull;
        int vehicleVisibility;
        String vehicleDescription;
        if ((dirtyFlags & 0x14L) != 0) {
            vehicleNonNull = ((vehicle) != (null)) ? 1 : 0;
            // The description is computed whether or not the vehicle is null, and the helper
            // receives the null as is.
            vehicleDescription = PriceFormatter.describeVehicle(vehicle);
            // 20736 is 0x5100 (bits 0x4000, 0x1000, 0x100) and 10368 is 0x2880 (0x2000, 0x800,
            // 0x80). 0x100 gates the image-URL read and 0x4000 the plate read below, so a null
            // vehicle skips both getters.
            if ((dirtyFlags & 0x14L) != 0) {
                // mark which vehicle-derived values have to be read below
                dirtyFlags |= (vehicleNonNull != 0) ? 20736L : 10368L;
            }
            // A null vehicle gives GONE, which is applied to root below.
            vehicleVisibility = (vehicleNonNull != 0) ? View.VISIBLE : View.GONE;
        }
        else {
            vehicleVisibility = 0;
            vehicleNonNull = 0;
            vehicleDescription = null;
        }

        String modelYearText;
        // Runs only when a non-null brand model set 0x40; a null model year leaves the text null.
        if ((dirtyFlags & 0x40L) != 0) {
            Integer modelYear;
            if (vehicleBrandModel != null) {
                modelYear = vehicleBrandModel.getModelYear();
            }
            else {
                modelYear = null;
            }
            if (modelYear != null) {
                modelYearText = modelYear.toString();
            }
            else {
                modelYearText = null;
            }
        }
        else {
            modelYearText = null;
        }
        String imageUrl;
        // Bit 0x100 is set only for a non-null vehicle. imageUrlNonNull starts at 1 and drops to 0
        // when the vehicle has no image URL or the read was skipped.
        if ((dirtyFlags & 0x100L) != 0) {
            if (vehicle != null) {
                imageUrl = vehicle.getImageUrl();
            }
            else {
                imageUrl = null;
            }
            if (imageUrl == null) {
                imageUrlNonNull = 0;
            }
        }
        else {
            imageUrlNonNull = 0;
            imageUrl = null;
        }
        // The plate is read only under 0x4000, that is, when the vehicle in this pass is non-null.
        String vehicleRegistrationPlate = ((dirtyFlags & 0x4000L) != 0 && vehicle != null) ? vehicle.getRegistrationPlate() : null;
        if ((dirtyFlags & 0x12L) != 0) {
            // A null brand model shows an empty string instead of null.
            if (vehicleBrandModelNonNull == 0) {
                modelYearText = "";
            }
        }
        else {
            modelYearText = null;
        }
        // Worked case: a vehicle with an image URL gives showImage 1 and adds 0x400. A vehicle
        // without one, or no vehicle, leaves showImage 0 and adds 0x200. No vehicle also blanks
        // the plate to an empty string.
        if ((dirtyFlags & 0x14L) != 0) {
            if (vehicleNonNull != 0) {
                showImage = imageUrlNonNull;
            }
            if (vehicleNonNull == 0) {
                vehicleRegistrationPlate = "";
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if(showImage != 0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            vehicleRegistrationPlate = null;
        }
        // With 0x400 set the URL is read again from the vehicle; otherwise the value from the
        // 0x100 block is reused.
        String vehicleImageUrl = ((dirtyFlags & 0x400L) != 0 && vehicle != null) ? vehicle.getImageUrl() : imageUrl;
        // The icon URL is empty when no image should show, the vehicle URL when one should, and
        // null when the vehicle did not change.
        String iconUrl = ((dirtyFlags & 0x14L) != 0) ? ((showImage == 0) ? "" : vehicleImageUrl) : null;
        if ((dirtyFlags & 0x14L) != 0) {
            // Row visibility, icon, description and plate are applied together, only when the
            // vehicle changed or on a full invalidate.
            this.root.setVisibility(vehicleVisibility);
            ImageView icon = this.icon;
            // Passes the icon view twice, along with a placeholder drawable and the URL derived
            // above.
            UiUtils.setTaggedImage(icon, R.drawable.vehicle_placeholder, icon, iconUrl);
            TextViewBindingAdapter.setText(this.subtitleText, vehicleDescription);
            TextViewBindingAdapter.setText(this.titleText, vehicleRegistrationPlate);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The enabled state follows the value stored by setVisible, applied when it changes or
            // on a full invalidate.
            this.cardView.setEnabled(visible);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This fixed label depends on no variable, so it is set only on a full invalidate.
            this.cardView.setLabel("tag");
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // descriptionText gets the model year, or an empty string when no brand model is set.
            TextViewBindingAdapter.setText(this.descriptionText, modelYearText);
        }
        // Runs the included checkbox's pending bindings after its enabled state and label have
        // been set.
        executeBindingsOn(cardView);
    }

}

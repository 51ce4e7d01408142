/*
 * Binds the vehicle home screen from three variables (a brand model, a vehicle and a user) plus
 * two included layouts, a menu and a suspended-account panel, kept as contained bindings. Each
 * setter or setVariable stores its value, sets one dirty bit and requests a rebind.
 * executeBindings snapshots the bits and widens them with derived bits that record which null or
 * empty branch each value took. It then updates only the views whose masks are hit. Vehicle
 * changes drive the add-vehicle and vehicle panels, image, description and plate. User changes
 * drive mainLayout visibility, and model changes drive userBalance2's model-year text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding2.FeatureFlags;
import app.util.UiUtils;

import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarCity;
import br.com.dormerix.zonaazul.view.compose.BalanceWalletHeader;
import br.com.jalravo.bhz.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VehicleHomeBinding extends ActivityMainPlusBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 28 slots. The menu layout is included inside the view at slot 1, with its
        // binding stored at slot 11. The suspended-account layout is included inside slot 9, with
        // its binding at slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"component_menu"},
            new int[] {11},
            new int[] {R.layout.component_menu});
        sIncludes.setIncludes(9, 
            new String[] {"suspended_account"},
            new int[] {10},
            new int[] {R.layout.suspended_account});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 12);
        sViewsWithIds.put(R.id.app_bar_include, 13);
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.balance_header, 15);
        sViewsWithIds.put(R.id.balance_bar, 16);
        sViewsWithIds.put(R.id.header, 17);
        sViewsWithIds.put(R.id.select_vehicle, 18);
        sViewsWithIds.put(R.id.plate, 19);
        sViewsWithIds.put(R.id.action_button, 20);
        sViewsWithIds.put(R.id.image_add_vehicle, 21);
        sViewsWithIds.put(R.id.title_add_vehicle, 22);
        sViewsWithIds.put(R.id.action_button_add_vehicle, 23);
        sViewsWithIds.put(R.id.recycler, 24);
        sViewsWithIds.put(R.id.fab, 25);
        sViewsWithIds.put(R.id.select_component, 26);
        sViewsWithIds.put(R.id.loading_view, 27);
    }
    public final RelativeLayout suspendedLayout;

    public VehicleHomeBinding(View view, DataBindingComponent component) {
        // mapBindings walks the inflated tree once and returns the 28-element array whose slots
        // the private constructor casts to the base class's view types.
        this(component, view, ViewDataBinding.mapBindings(component, view, 28, sIncludes, sViewsWithIds));
    }
    private VehicleHomeBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view
            , (ConstraintLayout) bindings[8]
            , (CustomAppBarCity) bindings[13]
            , (BalanceWalletHeader) bindings[16]
            , (RelativeLayout) bindings[0]
            , (DrawerLayout) bindings[1]
            , (FloatingActionButton) bindings[25]
            , (ConstraintLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[4]
            , (LoadingView) bindings[27]
            , (ComponentMenuBinding) bindings[11]
            , (RecyclerView) bindings[24]
            , (SwipeRefreshLayout) bindings[14]
            , (SelectVehicleBottomSheet) bindings[26]
            , (RelativeLayout) bindings[18]
            , (SuspendedAccountBinding) bindings[10]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[7]
            );
        // Clears each tag that mapBindings used to locate a view, now that the reference is held.
        this.addVehicleLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.image.setTag(null);
        this.mainLayout.setTag(null);
        this.vehicleImage.setTag(null);
        // Slot 9 holds the suspended-account container. It is kept in this class's own field and
        // adjusted only on a full invalidate (bit 0x20).
        this.suspendedLayout = (RelativeLayout) bindings[9];
        this.suspendedLayout.setTag(null);
        // Registers both included bindings as children, so a rebind requested by either one is
        // routed through this binding.
        setContainedBinding(this.componentMenu);
        setContainedBinding(this.suspendedAccount);
        this.plateText.setTag(null);
        this.registrationPlateText.setTag(null);
        this.userBalance2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x20 replaces earlier bits. Every view mask tested
                // in executeBindings (0x24, 0x28, 0x30, 0x20) includes it, so the next pass
                // rebinds all views, including the suspendedLayout margin.
                mDirtyFlags = 0x20L;
        }
        suspendedAccount.invalidateAll();
        componentMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own bits first, then each child, so a pending change in either included
        // layout also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (suspendedAccount.hasPendingBindings()) {
            return true;
        }
        if (componentMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        suspendedAccount.setLifecycleOwner(owner);
        componentMenu.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The model has no dedicated setter here. It is stored inline, marks bit 0x4 and notifies
        // id 145, the same steps setUser and setVehicle take with 0x10 and 0x8.
        if (145 == variableId) {
            this.mModel = (VehicleBrandModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(145);
            super.requestRebind();
        }
        else if (252 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else if (248 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    @Override
    public final void setVehicle(Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the menu binding and 1 the suspended-account binding. Each marks 0x1 or
        // 0x2 only for field id 0 and ignores any other field id. Neither bit is in any view mask,
        // so such a change only reruns the children at the end of executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeComponentMenu((ComponentMenuBinding) object, fieldId);
            case 1 :
                return onChangeSuspendedAccount((SuspendedAccountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentMenu(ComponentMenuBinding ComponentMenu, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeSuspendedAccount(SuspendedAccountBinding SuspendedAccount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits a setter sets after this point are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Base bits are 0x1 menu, 0x2 suspended account, 0x4 model, 0x8 vehicle, 0x10 user and
        // 0x20 full invalidate. The higher bits added below only mark which branch a value took
        // within this pass.
        VehicleBrandModel model = mModel;
        Vehicle vehicle = mVehicle;
        User user = mUser;

        // 0x24 means model or invalidate. A non-null model adds 0xa00 (0x800 and 0x200), enabling
        // the year lookup below. A null model adds 0x500 instead, so that lookup is skipped.
        long modelDirtyFlags = dirtyFlags & 0x24L;
        int modelYearVisibility = android.view.View.VISIBLE;
        boolean modelNotNull;
        if (modelDirtyFlags != 0) {
                modelNotNull = (model) != (null);
                if (modelDirtyFlags != 0) {
                    if (modelNotNull) {
                            dirtyFlags |= 0xa00L;
                    }
                    else {
                            dirtyFlags |= 0x500L;
                    }
                }
        }
        else {
                modelNotNull = false;
        }

        long vehicleDirtyFlags = dirtyFlags & 0x28L;
        boolean vehicleNotNull;
        int descriptionVisibility;
        int addVehicleVisibility;
        int vehicleVisibility;
        java.lang.String vehicleDescription;
        if (vehicleDirtyFlags != 0) {
                // Called whenever the vehicle bits are hit, so it receives null when no vehicle is
                // set.
                vehicleDescription = PriceFormatter.describeVehicle(vehicle);
                boolean vehicleIsNull = (vehicle) == (null);
                vehicleNotNull = (vehicle) != (null);
                if (vehicleDirtyFlags != 0) {
                    // Example: setVehicle(null) sets 0x8. With mask 0x28 hit, the null branch adds
                    // 0x28000 and 0x401000 while 0x2000 stays clear, so neither the image URL nor
                    // the plate is read.
                    dirtyFlags |= vehicleIsNull ? 0x28000L : 0x14000L;
                }
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= vehicleNotNull ? 0x802000L : 0x401000L;
                }
                // A null description counts as not empty, so plateText stays visible with null
                // text; only an empty string hides it.
                boolean descriptionEmpty = (vehicleDescription != null) ? vehicleDescription.isEmpty() : false;
                if ((dirtyFlags & 0x28L) != 0) {
                    dirtyFlags |= descriptionEmpty ? 0x20000000L : 0x10000000L;
                }
                descriptionVisibility = descriptionEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // A null vehicle shows the add-vehicle layout and hides the vehicle image; a
                // non-null one does the opposite.
                addVehicleVisibility = vehicleIsNull ? android.view.View.VISIBLE : android.view.View.GONE;
                vehicleVisibility = vehicleIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
                descriptionVisibility = android.view.View.VISIBLE;
                addVehicleVisibility = android.view.View.VISIBLE;
                vehicleVisibility = android.view.View.VISIBLE;
                vehicleNotNull = false;
                vehicleDescription = null;
        }

        // 0x30 means user or invalidate. A null user yields hideMain true and hides mainLayout
        // with GONE; a non-null user leaves it VISIBLE.
        long userDirtyFlags = dirtyFlags & 0x30L;
        int mainVisibility;
        if (userDirtyFlags != 0) {
                boolean userIsNull = (user) == (null);
                if (userDirtyFlags != 0) {
                    dirtyFlags |= userIsNull ? 0x80000L : 0x40000L;
                }
                boolean hideMain;
                if (userIsNull) {
                    AtomicBoolean newUserModal = FeatureFlags.ran;
                    // safeUnbox(Boolean.FALSE) is false, so this branch sets hideMain to true.
                    hideMain = !ViewDataBinding.safeUnbox(Boolean.FALSE);
                }
                else {
                    hideMain = false;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    dirtyFlags |= hideMain ? 0x200000L : 0x100000L;
                }
                mainVisibility = hideMain ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        else {
                mainVisibility = android.view.View.VISIBLE;
        }

        java.lang.Integer modelModelYear;
        java.lang.String modelModelYearToString;
        boolean hasModelYear;
        // Runs only for a non-null model, through 0xa00 from above. The year's string form is
        // taken only when 0x800 is set and the year is non-null. hasModelYear needs 0x200 and a
        // non-null year.
        if ((dirtyFlags & 0xa00L) != 0) {
                modelModelYear = (model != null) ? model.getModelYear() : null;
                if ((dirtyFlags & 0x800L) != 0 && modelModelYear != null) {
                    modelModelYearToString = modelModelYear.toString();
                }
                else {
                    modelModelYearToString = null;
                }
                hasModelYear = (dirtyFlags & 0x200L) != 0 && modelModelYear != null;
        }
        else {
                hasModelYear = false;
                modelModelYear = null;
                modelModelYearToString = null;
        }

        java.lang.String vehicleImageUrl;
        boolean hasImageUrl;
        // 0x2000 was added only for a non-null vehicle, so the image URL is read only then. A null
        // URL leaves hasImageUrl false.
        if ((dirtyFlags & 0x2000L) != 0) {
                vehicleImageUrl = (vehicle != null) ? vehicle.getImageUrl() : null;
                hasImageUrl = (vehicleImageUrl) != (null);
        }
        else {
                hasImageUrl = false;
                vehicleImageUrl = null;
        }
        // The plate is read only when 0x800000 marks a non-null vehicle; a null vehicle gets an
        // empty string in the block below.
        java.lang.String vehicleRegistrationPlate = (dirtyFlags & 0x800000L) != 0 && vehicle != null ? vehicle.getRegistrationPlate() : null;

        long modelTextDirtyFlags = dirtyFlags & 0x24L;
        java.lang.String modelYearText;
        if (modelTextDirtyFlags != 0) {
                // Example: a non-null model with a null year gives hasModelYear false and
                // modelYearText null, and adds 0x40. A null model gives an empty modelYearText,
                // also with 0x40.
                if (!modelNotNull) {
                    hasModelYear = false;
                }
                // model != null ? model.modelYear.toString() : ""
                modelYearText = modelNotNull ? modelModelYearToString : "";
                if (modelTextDirtyFlags != 0) {
                    if (hasModelYear) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        else {
                hasModelYear = false;
                modelYearText = null;
        }

        long vehicleTextDirtyFlags = dirtyFlags & 0x28L;
        if (vehicleTextDirtyFlags != 0) {
                // For a null vehicle the URL flag is forced false and the plate becomes an empty
                // string. 0x2000000 is added only when a non-null vehicle has a non-null image
                // URL.
                if (!vehicleNotNull) {
                    hasImageUrl = false;
                }
                // vehicle == null ? "" : vehicle.registrationPlate
                if (!vehicleNotNull) {
                    vehicleRegistrationPlate = "";
                }
                if (vehicleTextDirtyFlags != 0) {
                    if (hasImageUrl) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
        }
        else {
                hasImageUrl = false;
                vehicleRegistrationPlate = null;
        }

        boolean modelYearNotEmpty;
        // Reached only when hasModelYear held. The year is re-read and its string tested for
        // emptiness, with a null string counting as not empty.
        if ((dirtyFlags & 0x80L) != 0) {
                if (model != null) {
                    modelModelYear = model.getModelYear();
                }
                if (modelModelYear != null) {
                    modelModelYearToString = modelModelYear.toString();
                }
                modelYearNotEmpty = !((modelModelYearToString != null) ? modelModelYearToString.isEmpty() : false);
        }
        else {
                modelYearNotEmpty = false;
        }
        if ((dirtyFlags & 0x2000000L) != 0 && vehicle != null) {
                vehicleImageUrl = vehicle.getImageUrl();
        }

        long modelVisibilityDirtyFlags = dirtyFlags & 0x24L;
        // userBalance2 starts VISIBLE and becomes GONE unless the model has a year whose string is
        // not empty. The 0x8000000 and 0x4000000 bits record which case applied.
        if (modelVisibilityDirtyFlags != 0) {
                if (!hasModelYear) {
                    modelYearNotEmpty = false;
                }
                if (modelVisibilityDirtyFlags != 0) {
                    dirtyFlags |= modelYearNotEmpty ? 0x8000000L : 0x4000000L;
                }
                if (!modelYearNotEmpty) {
                    modelYearVisibility = android.view.View.GONE;
                }
        }

        long imageDirtyFlags = dirtyFlags & 0x28L;
        // vehicle != null && vehicle.imageUrl != null ? vehicle.imageUrl : ""
        java.lang.String vehicleImageSource = (imageDirtyFlags != 0) ? (hasImageUrl ? vehicleImageUrl : "") : null;

        // Everything tied to the vehicle is written together under mask 0x28, so a vehicle change
        // or an invalidate refreshes both panels, the image, the description and the plate in one
        // pass.
        if (imageDirtyFlags != 0) {
            this.addVehicleLayout.setVisibility(addVehicleVisibility);
            this.image.setVisibility(vehicleVisibility);
            UiUtils.setTaggedImage(this.vehicleImage, R.drawable.vehicle_placeholder, this.vehicleImage, vehicleImageSource);
            TextViewBindingAdapter.setText(this.plateText, vehicleDescription);
            this.plateText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.registrationPlateText, vehicleRegistrationPlate);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mainLayout.setVisibility(mainVisibility);
        }
        // Only a full invalidate (0x20) reaches this block, so the margin is recomputed on the
        // first bind and after invalidateAll, not on variable changes.
        if ((dirtyFlags & 0x20L) != 0) {
            // bottom margin taken from the "banner_city_height" dimension
            View layout = this.suspendedLayout;
            // Requires the parent to supply MarginLayoutParams, or the cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                    (int) AppUtils.getDimension(layout.getContext(), "banner_city_height"));
            layout.setLayoutParams(layoutParams);
        }
        // Mask 0x24 updates userBalance2 on a model change or an invalidate, writing the year text
        // and its visibility together.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.userBalance2, modelYearText);
            this.userBalance2.setVisibility(modelYearVisibility);
        }
        // The children run after this binding's own views on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(suspendedAccount);
        ViewDataBinding.executeBindingsOn(componentMenu);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x20, since
     * field initializers run before the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the maintenance screen: a refreshing flag, the selected vehicle and a maintenance
 * timeline, plus an included vehicle header, drive the visibility of four tagged views and the
 * header's plate and vehicle. Each setter stores its value, raises one bit in mDirtyFlags under
 * the object lock and requests a rebind. executeBindings later snapshots and clears those bits,
 * recomputes only the values whose inputs changed, applies them to the views and finally flushes
 * the header binding. Header changes arrive through onFieldChange, and invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cascade to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.dormerix.zonaazul.model.MaintenanceItem;
import br.com.dormerix.zonaazul.model.MaintenanceTimeline;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public final class MaintenanceBinding extends MaintenanceTimelineBinding  {

    /**
     * Declares one included layout, header_vehicle, placed inside the view at slot 2 and bound
     * into slot 7 of the 15-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2,
            new String[]{"header_vehicle"},
            new int[]{7},
            new int[]{R.layout.header_vehicle});
        // Maps view ids to fixed array slots 8 to 14 so the constructor can read each view by
        // index; slots 0 to 6 hold the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.holder, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.switch_alert, 10);
        sViewsWithIds.put(R.id.recycler, 11);
        sViewsWithIds.put(com.adyen.threeds2.R.id.add, 12);
        sViewsWithIds.put(R.id.loading_view, 13);
        sViewsWithIds.put(R.id.select_component, 14);
    }
    /**
     * Tagged views at slots 3 to 6 that the parent class does not hold; executeBindings sets only
     * their visibility.
     */
    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final View mboundView4;
    @NonNull
    public final LinearLayout mboundView5;
    @NonNull
    public final RelativeLayout mboundView6;

    public MaintenanceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Scans the view tree once with mapBindings into a 15-slot array, then hands it to the
        // private constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MaintenanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the static tables, for example 12 for the add id and 7 for the
        // included header; a mismatched index fails its cast during construction.
        super(bindingComponent, root
            , (FloatingActionButton) bindings[12]
            , (CustomAppBarHelp) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[8]
            , (LoadingView) bindings[13]
            , (RecyclerView) bindings[11]
            , (SwipeRefreshLayout) bindings[9]
            , (SelectVehicleBottomSheet) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (SwitchCompat) bindings[10]
            , (VehicleBinding) bindings[7]
            );
        // Tags were needed only to locate these views during mapBindings, so each is reset to null
        // once its reference is stored.
        this.appBar.setTag(null);
        this.emptyStateLayout.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.rootLayout.setTag(null);
        // Marks the header as contained in this binding, so its rebind requests are routed here
        // rather than handled on their own.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // Starts with only the full-rebind bit 0x10, so the first executeBindings pass recomputes
        // every value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because each mask tested in
                // executeBindings (0x14, 0x16, 0x18) includes it.
                mDirtyFlags = 0x10L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending bindings exist if either this binding's flags or the included header's are
        // non-zero; the flags are read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each recognized id is routed to its typed setter, which passes the same id to
            // notifyPropertyChanged; any other id returns false. A value of the wrong type fails
            // the cast with ClassCastException.
            if (144 == variableId) {
                setRefreshing((java.lang.Boolean) variable);
            }
            else if (252 == variableId) {
                setVehicle((Vehicle) variable);
            }
            else if (233 == variableId) {
                setTimeline((MaintenanceTimeline) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setRefreshing(@Nullable java.lang.Boolean Refreshing) {
        this.mRefreshing = Refreshing;
        // The field is written before the bit is set; the lock guards only mDirtyFlags, which
        // executeBindings reads and clears under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public final void setVehicle(@Nullable Vehicle SelectedVehicle) {
        // Bit 0x4 feeds two masks in executeBindings: 0x14 for the header and mboundView6, and
        // 0x16 because mboundView3's visibility also depends on whether a vehicle is selected.
        this.mVehicle = SelectedVehicle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }
    @Override
    public final void setTimeline(@Nullable MaintenanceTimeline Timeline) {
        this.mTimeline = Timeline;
        synchronized(this) {
            // Bit 0x8 is tested only by mask 0x18, so a timeline change recomputes the two
            // timeline views and nothing else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included header, is the only observed field; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((VehicleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(VehicleBinding Header, int fieldId) {
        // Field id 0 means the header reported a change to all its properties, so bit 0x1 is
        // raised and true is returned, which makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter that runs during the rest of this pass sets
        // its bit anew and triggers another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean refreshing = mRefreshing;
        Vehicle selectedVehicle = this.mVehicle;
        MaintenanceTimeline timeline = mTimeline;
        boolean androidDatabindingViewDataBindingSafeUnboxRefreshing = false;
        int mboundView3Visibility = View.VISIBLE;
        List<MaintenanceItem> timelineGetTimeline = null;
        java.lang.String headerPlate = null;
        int mboundView6Visibility = View.VISIBLE;
        int timelineVisibility = View.VISIBLE;
        boolean hasSelectedVehicle = false;
        boolean sizeTimelineGetTimeline0 = false;
        boolean showMboundView3 = false;

        // Runs when refreshing, the vehicle or a full rebind is dirty (0x2, 0x4, 0x10). safeUnbox
        // turns a null Boolean into false, and the outcome is recorded in the local flags, 0x40
        // for refreshing and 0x20 for not, which the mboundView3 rule below reads.
        if ((dirtyFlags & 0x16L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(refreshing)
            androidDatabindingViewDataBindingSafeUnboxRefreshing = ViewDataBinding.safeUnbox(refreshing);
            if((dirtyFlags & 0x16L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxRefreshing) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Runs on a vehicle change or full rebind (0x4, 0x10). With a vehicle the header gets the
        // plate text "DEFAULT" and mboundView6 is shown; with null the plate is null and
        // mboundView6 is GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                // read (selectedVehicle) != (null)
                hasSelectedVehicle = (selectedVehicle) != (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(hasSelectedVehicle) {
                        dirtyFlags |= 0x1100L;
                }
                else {
                        dirtyFlags |= 0x880L;
                }
            }

                headerPlate = hasSelectedVehicle ? "DEFAULT" : null;
                mboundView6Visibility = hasSelectedVehicle ? View.VISIBLE : View.GONE;
        }

        // Runs on a timeline change or full rebind (0x8, 0x10). A null timeline or null list
        // counts as size 0, so both timeline views go GONE; a list of 3 items gives VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {


                if (timeline != null) {
                    // read timeline.getTimeline()
                    timelineGetTimeline = timeline.getTimeline();
                }

                // read timeline.getTimeline().size() > 0
                sizeTimelineGetTimeline0 = (timelineGetTimeline != null ? timelineGetTimeline.size() : 0) > 0;
            if((dirtyFlags & 0x18L) != 0) {
                if(sizeTimelineGetTimeline0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                timelineVisibility = sizeTimelineGetTimeline0 ? View.VISIBLE : View.GONE;
        }

        // shown while refreshing, or when no vehicle is selected
        showMboundView3 = (dirtyFlags & 0x20L) != 0 && selectedVehicle == null;
        // Worked cases with dirty 0x2: not refreshing and no vehicle sets 0x20 above, so the first
        // test gives true and mboundView3 stays VISIBLE. With a vehicle it gives false and GONE.
        // When refreshing, 0x40 is set, the first test gives false and this block forces true, so
        // VISIBLE.
        if ((dirtyFlags & 0x16L) != 0) {
            if (androidDatabindingViewDataBindingSafeUnboxRefreshing) {
                showMboundView3 = true;
            }
            if((dirtyFlags & 0x16L) != 0) {
                if(showMboundView3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if (!showMboundView3) {
                mboundView3Visibility = View.GONE;
            }
        }
        // Runs only on a full rebind, because no variable changes this setup: it shows the help
        // button and enables the header.
        if ((dirtyFlags & 0x10L) != 0) {
            this.appBar.showButton("HELP");
            this.headerBinding.setEnabled(true);
        }
        // Each view is written only when the mask that computed its value is dirty, so an
        // unrelated change leaves it untouched.
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView4.setVisibility(timelineVisibility);
            this.mboundView5.setVisibility(timelineVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView6.setVisibility(mboundView6Visibility);
            this.headerBinding.setPlate(headerPlate);
            this.headerBinding.setVehicle(selectedVehicle);
        }
        // Flushes the header in this same pass, so the plate and vehicle just set on it take
        // effect without waiting for its own rebind.
        executeBindingsOn(headerBinding);
    }
    // dirty flags: 0x1 header, 0x2 refreshing, 0x4 selectedVehicle, 0x8 timeline, 0x10 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

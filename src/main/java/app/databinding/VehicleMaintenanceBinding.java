/*
 * Binds the vehicle maintenance screen and drives an included vehicle header binding as a child.
 * Three dirty bits share one long: 0x1 when the header reports a change, 0x4 when setVehicle runs,
 * and 0x10 for a full invalidation. executeBindings snapshots and clears the bits. It then fills
 * the hint and header settings on 0x10, passes the vehicle on 0x4 or 0x10, and always runs the
 * header's own bindings last. Pending state, invalidation and the lifecycle owner are all
 * forwarded to the header.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.MaintenanceTimeline;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class VehicleMaintenanceBinding extends VehicleMaintenanceBindingBase  {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    static {
        // Eight binding slots are used; slot 1 hosts the header_vehicle include, whose binding
        // lands in slot 3.
        includedLayouts =
                new IncludedLayouts(8);
        includedLayouts.setIncludes(1,
                new String[] {"header_vehicle"},
                new int[] {3},
                new int[] {R.layout.header_vehicle});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_include, 4);
        viewIds.put(R.id.holder, 5);
        viewIds.put(R.id.recycler, 6);
        viewIds.put(R.id.loading_view, 7);
    }
    // views
    public final TextView hintLabel;

    public long dirtyFlags;

    public VehicleMaintenanceBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills the 8-slot array from the inflated root using the include and id
        // tables above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, VehicleMaintenanceBindingBase.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }
    private VehicleMaintenanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (CustomAppBarHelp) bindings[4]
                , (RelativeLayout) bindings[0]
                , (LoadingView) bindings[7]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (VehicleBinding) bindings[3]
        );
        // This value is overwritten by the 0x10 that invalidateAll writes at the end of this
        // constructor.
        dirtyFlags = -1L;
        container.setTag(null);
        this.hintLabel = (TextView) bindings[2];
        this.hintLabel.setTag(null);
        headerHolder.setTag(null);
        // Registers the header as a child, so its changes reach onFieldChange with local field id
        // 0.
        setContainedBinding(header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if the included header still has work, even when this
        // binding's own bits are zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((VehicleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the header sets bit 0x1. That bit selects neither block in
     * executeBindings, so the next pass just reruns the header's bindings.
     */
    private boolean onChangeHeader(VehicleBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (144 == variableId) {
            Boolean headerViewVisible = (Boolean) variable;
        } else if (252 == variableId) {
            // Id 252 is cast to Vehicle and routed to setVehicle; a value of any other type throws
            // ClassCastException.
            setVehicle((Vehicle) variable);
        } else if (233 == variableId) {
            MaintenanceTimeline maintenanceTimeline = (MaintenanceTimeline) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVehicle(Vehicle Vehicle) {
        this.vehicle = Vehicle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags_0 = 0;
        synchronized(this) {
            dirtyFlags_0 = dirtyFlags;
            dirtyFlags = 0;
        }
        Vehicle Vehicle = this.vehicle;
        if ((0x10L & dirtyFlags_0) != 0) {
            TextViewBindingAdapter.setText(this.hintLabel,
                    Html.fromHtml("Use uma câmera boa, escolha um ambiente bem iluminado e capriche na foto &#128076;"));

                    this.header.setPlate("VIEW");
                    this.header.setEnabled(true);
        }
        // Example: setVehicle alone leaves 0x4, and 0x14 & 0x4 is nonzero, so the header gets the
        // vehicle; 0x10 & 0x4 is 0, so the hint is not reset. After invalidateAll (0x10), both
        // blocks run.
        if ((0x14L & dirtyFlags_0) != 0) {
                this.header.setVehicle(Vehicle);
        }
        // This runs last so the header renders the plate, enabled flag and vehicle set above in
        // this same pass.
        executeBindingsOn(header);
    }

}

/*
 * Binds a vehicle header whose root includes two child layouts: an add-vehicle row and a vehicle
 * card. Each setter stores its value, sets one dirty bit, notifies the property id and requests a
 * rebind. executeBindings later reads and clears the bits in one synchronized step and pushes only
 * the changed values into the two child bindings. It then runs the children's own pending
 * bindings. Which child is visible depends only on whether a vehicle is bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.jalravo.bhz.R;

public final class HeaderVehicleBindingImpl extends VehicleBinding {
    /**
     * Three slots: slot 0 is the root, which includes item_add_vehicle at slot 1 and item_vehicle
     * at slot 2.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    /**
     * Bits: 1 and 2 mark a change in the add-vehicle row or the card, 4 brandModel, 8 editable, 16
     * loading, 32 enabled, 64 plate, 128 selected, 512 vehicle and 1024 a full rebind.
     */
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"item_add_vehicle", "item_vehicle"}, new int[]{1, 2}, new int[]{R.layout.item_add_vehicle, R.layout.item_vehicle});
    }

    /**
     * The two child bindings arrive already built, and this constructor does not call
     * invalidateAll, so the flags stay 0 until a setter or invalidateAll sets them.
     */
    public HeaderVehicleBindingImpl(DataBindingComponent bc, View view, ListItemBaseBinding labelStyle, VehicleCardBinding holder) {
        super(bc, view, labelStyle, holder);
    }

    @Override
    public final void setPlate(String Title) {
        // The base names this mode string (for example "DEFAULT") plate; it goes to the card's title.
        this.plate = Title;
        synchronized(this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean Selected) {
        // Variable 74 (the highlighted card), bit 128.
        this.selected = Selected;
        synchronized(this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public final void setEditable(boolean Editable) {
        this.editable = Editable;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final void setBrandModel(VehicleBrandModel BrandModel) {
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public final void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean editable = this.editable;
        boolean loading = this.loading;
        boolean enabled = this.enabled;
        String title = this.plate;
        boolean highlighted = this.selected;
        Vehicle vehicle = this.vehicle;
        // 1536 is 1024 plus 512, so j is non-zero after a full rebind or a new vehicle. Each mask
        // below pairs 1024 with one setter's bit, for example 1032 for editable (8) and 1088 for
        // plate (64).
        long j = dirty & 1536;
        int labelStyleRootVisible = 0;
        int holderRootVisible;
        if (j != 0) {
            // The add-vehicle row is shown only while no vehicle is bound
            boolean VehicleGone = vehicle == null;
            if (j != 0) {
                if (VehicleGone) {
                    dirty |= 20480;
                } else {
                    dirty |= 10240;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE: with a null vehicle the add-vehicle row
            // shows and the card is gone, and with a vehicle the reverse.
            labelStyleRootVisible = VehicleGone ? 0 : 8;
            holderRootVisible = VehicleGone ? 8 : 0;
        } else {
            holderRootVisible = 0;
        }
        if ((dirty & 1536) != 0) {
            this.labelStyle.getRoot().setVisibility(labelStyleRootVisible);
            this.holder.getRoot().setVisibility(holderRootVisible);
            // The card receives the vehicle even when it is null, in the same pass that hides the
            // card.
            this.holder.setVehicle(vehicle);
        }
        if ((dirty & 1032) != 0) {
            this.labelStyle.setExpanded(editable);
            this.holder.setExpanded(editable);
        }
        if ((dirty & 1056) != 0) {
            this.labelStyle.setSelected(enabled);
            this.holder.setEnabled(enabled);
        }
        if ((dirty & 1040) != 0) {
            this.labelStyle.setChecked(loading);
            this.holder.setHighlighted(loading);
        }
        if ((dirty & 1152) != 0) {
            // Variable 74 is the card's selected state.
            this.holder.setSelected(highlighted);
        }
        if ((dirty & 1088) != 0) {
            this.holder.setTitle(title);
        }
        // The child bindings run their own pending bindings now, so values passed to them above
        // reach their views in this same pass.
        executeBindingsOn(this.labelStyle);
        executeBindingsOn(this.holder);
    }

    @Override
    public final void setVehicle(Vehicle Vehicle) {
        this.vehicle = Vehicle;
        synchronized(this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    /**
     * Reports pending work if this binding or either child has any, so a caller waiting on
     * hasPendingBindings also sees the children's state.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.labelStyle.hasPendingBindings()) {
            return true;
        }
        if (this.holder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 1024 replaces any single bits set earlier. Every mask in executeBindings
            // includes 1024, so the next pass rewrites every value, and the children are
            // invalidated as well.
            this.mDirtyFlags = 1024;
        }
        this.labelStyle.invalidateAll();
        this.holder.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the add-vehicle row and 1 is the card. fieldId 0 means the whole child
        // changed, which sets bit 1 or 2, and returning true reports that the change matters.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            VehicleCardBinding holder = (VehicleCardBinding) object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 2;
                    return true;
                }
            }
            return false;
        }
        ListItemBaseBinding labelStyle = (ListItemBaseBinding) object;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to both children so their bindings observe with the same lifecycle owner as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.labelStyle.setLifecycleOwner(lifecycleOwner);
        this.holder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each known id routes to its setter and returns true, and an unknown id returns false.
        // Boolean values are unboxed on the way in, so a null for 98, 242, 205 or 74 throws a
        // NullPointerException. A value of the wrong type throws a ClassCastException.
        int i = 145;
        if (i == variableId) {
            setBrandModel((VehicleBrandModel) variable);
            return true;
        }
        i = 98;
        if (i == variableId) {
            setEditable((Boolean) variable);
            return true;
        }
        i = 242;
        if (i == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
        i = 205;
        if (i == variableId) {
            setEnabled((Boolean) variable);
            return true;
        }
        i = 36;
        if (i == variableId) {
            setPlate((String) variable);
            return true;
        }
        i = 74;
        if (i == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        i = 196;
        if (i == variableId) {
            Long value = (Long) variable;
            return true;
        }
        i = 252;
        if (i != variableId) {
            return false;
        }
        setVehicle((Vehicle) variable);
        return true;
    }
}

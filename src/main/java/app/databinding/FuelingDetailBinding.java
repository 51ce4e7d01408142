/*
 * Fills a fueling-detail layout from a Fueling object and drives two included child bindings, an
 * app bar and a gas-station card. The public constructor maps the view tree into a 16-slot array,
 * and the private one casts those slots into fields, clears their tags and calls invalidateAll.
 * setFueling stores the object, sets dirty bit 4 and requests a rebind. executeBindings then
 * snapshots and clears mDirtyFlags under the lock, copies five Fueling strings into text views
 * when bit 4 or 8 is set, and always flushes both children. Bits 1 and 2 come from onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.Fueling;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

public final class FuelingDetailBinding extends FuelingDetailBase {
    /**
     * 16 matches the slot count handed to mapBindings; the static block registers which slots hold
     * included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 sets every bit before invalidateAll replaces it. Bits: 1 and 2 from
     * onFieldChange for field ids 0 and 1, 4 for fueling, 8 for a full invalidation.
     */
    public long mDirtyFlags = -1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;

    public FuelingDetailBinding(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings walks the view tree and returns one slot per view or included binding,
        // placed at the indexes given by sIncludes and sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private FuelingDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots 8 and 9 hold the child bindings created from the includes registered under slots 1
        // and 7; the other slots are plain views.
        super(dataBindingComponent, view, (AppBarFuelBinding) objArr[8], (ItemGasStationCardBinding) objArr[9], (RelativeLayout) objArr[0], (LinearLayout) objArr[12], (RelativeLayout) objArr[7], (LoadingView) objArr[15], (LinearLayout) objArr[13], (LinearLayout) objArr[10], (LinearLayout) objArr[11]);
        // Ties each child to this binding as its container, so the children's rebind requests are
        // routed through this one.
        setContainedBinding(this.appBar);
        setContainedBinding(this.fuelingCard);
        // Drops the binding tag that mapBindings used to locate these views.
        this.contentLayout.setTag(null);
        this.cardLayout.setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        TextView textView = (TextView) objArr[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[3];
        this.mboundView3 = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) objArr[4];
        this.mboundView4 = textView3;
        textView3.setTag(null);
        TextView textView4 = (TextView) objArr[5];
        this.mboundView5 = textView4;
        textView4.setTag(null);
        TextView textView5 = (TextView) objArr[6];
        this.mboundView6 = textView5;
        textView5.setTag(null);
        setRootTag(view);
        // Marks all work dirty so the first executeBindings fills every text view and both
        // children.
        invalidateAll();
    }

    @Override
    public void setFueling(Fueling fueling) {
        this.fueling = fueling;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // 80 is the same variable id that setVariable accepts; observers of this binding are
        // notified that it changed.
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        String fuelType;
        String quantity;
        String total;
        String measurement;
        String odometer;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Fueling fueling = this.fueling;
        // 12 is bits 4 and 8. For example, after setFueling on a clean binding j is 4, and 4 & 12
        // is 4, so the getters are read. With a null fueling, all five strings stay null, which
        // clears the text views.
        if ((j & 12) == 0 || fueling == null) {
            fuelType = null;
            quantity = null;
            total = null;
            measurement = null;
            odometer = null;
        } else {
            fuelType = fueling.getFuelType();
            quantity = fueling.getQuantity();
            total = fueling.getTotal();
            measurement = fueling.getMeasurement();
            odometer = fueling.getOdometer();
        }
        // If only bit 1 or 2 is set, j & 12 is 0 and these views are left unchanged, but the
        // children below still run.
        if ((12 & j) != 0) {
            this.fuelingCard.setFueling(fueling);
            TextViewBindingAdapter.setText(this.mboundView2, quantity);
            TextViewBindingAdapter.setText(this.mboundView3, measurement);
            TextViewBindingAdapter.setText(this.mboundView4, total);
            TextViewBindingAdapter.setText(this.mboundView5, fuelType);
            TextViewBindingAdapter.setText(this.mboundView6, odometer);
        }
        // Runs on every pass, whatever j is, so each child applies its own pending changes.
        ViewDataBinding.executeBindingsOn(this.appBar);
        ViewDataBinding.executeBindingsOn(this.fuelingCard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock: the result is true if this binding or either child still has
        // work.
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        if (this.fuelingCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any other bits; 8 alone still passes the 12 mask
            // in executeBindings.
            this.mDirtyFlags = 8;
        }
        this.appBar.invalidateAll();
        this.fuelingCard.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local field id and i2 the property id. Only property 0 on field 0 or 1 sets a
        // bit, and returning true tells the caller to rebind.
        if (i == 0) {
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i != 1) {
            return false;
        } else {
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included bindings observe LiveData on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.appBar.setLifecycleOwner(lifecycleOwner);
        this.fuelingCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Any other id returns false. A matching id with an object that is not a Fueling throws
        // ClassCastException.
        if (80 != i) {
            return false;
        }
        setFueling((Fueling) obj);
        return true;
    }

    static {
        // Slot 1, the LinearLayout, includes app_bar_fuel with its binding in slot 8; slot 7
        // includes the card layout with its binding in slot 9.
        sIncludes.setIncludes(1, new String[]{"app_bar_fuel"}, new int[]{8}, new int[]{R.layout.app_bar_fuel});
        sIncludes.setIncludes(7, new String[]{"item_gas_station_card"}, new int[]{9}, new int[]{R.layout.item_gas_station_card});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These slots, 10 to 15, carry views with ids but no bound expressions.
        sparseIntArray.put(R.id.quantity, 10);
        sViewsWithIds.put(R.id.total, 11);
        sViewsWithIds.put(R.id.fuel_sub_type, 12);
        sViewsWithIds.put(R.id.odometer, 13);
        sViewsWithIds.put(R.id.map_holder, 14);
        sViewsWithIds.put(R.id.loading_view, 15);
    }
}

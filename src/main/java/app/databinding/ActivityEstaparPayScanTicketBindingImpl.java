/*
 * Binds a camera-preview screen that shows a search query row and an included vehicle header.
 * setSearchQuery and setVehicle store their values, mark dirty bits and request a rebind.
 * executeBindings then shows or hides the query row and writes the query text. It forwards the
 * vehicle to the included header binding, along with a fixed set of defaults on a full
 * invalidation, and then runs that binding's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the header, so it stays in step with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

public final class ActivityEstaparPayScanTicketBindingImpl extends VehicleSelectionBinding {
    /**
     * Ten slots in total; slot 1 includes the header_vehicle layout, whose binding lands in slot
     * 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 is a change in the observed header field, 2 the vehicle, 4 the search query and 8 a
     * full invalidation. Bits 16 to 128 are only used inside executeBindings to record which
     * branch was taken. The constructor replaces the initial -1 with 8.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView1;
    public final TextView mboundView2;

    public ActivityEstaparPayScanTicketBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private ActivityEstaparPayScanTicketBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (CustomAppBarHelp) objArr[6], (LinearLayout) objArr[7], (AppCompatButton) objArr[8], (PreviewView) objArr[5], (SelectVehicleBottomSheet) objArr[9], (ConstraintLayout) objArr[1], (VehicleBinding) objArr[4]);
        ((RelativeLayout) objArr[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[2];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) objArr[3];
        this.mboundView2 = textView;
        textView.setTag(null);
        this.container.setTag(null);
        // Registers the header as a child binding, so its changes and rebinds are tied to this
        // one.
        setContainedBinding(this.footer);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setSearchQuery(String str) {
        this.mSearchQuery = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setVehicle(Vehicle vehicle) {
        this.mVehicle = vehicle;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        int i;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Vehicle vehicle = this.mVehicle;
        String str = this.mSearchQuery;
        // Mask 12 means the query changed or the binding was fully invalidated; only then is the
        // query tested for null.
        if ((j & 12) != 0) {
            z = str != null;
            if ((j & 12) != 0) {
                if (z) {
                    j |= 128;
                } else {
                    j |= 64;
                }
            }
        } else {
            z = false;
        }
        if ((j & 128) != 0) {
            z2 = !(str != null ? str.isEmpty() : false);
        } else {
            z2 = false;
        }
        // The query row is only visible for a non-null, non-empty query.
        if ((j & 12) != 0) {
            if (!z) {
                z2 = false;
            }
            if ((j & 12) != 0) {
                if (z2) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
            if (z2) {
                i = 0;
            } else {
                // 8 is View.GONE and 0 is View.VISIBLE. Example: a null query or "" gives 8 and
                // hides the row, while "AB12" gives 0 and shows it.
                i = 8;
            }
        } else {
            // When neither bit 4 nor bit 8 is set this value goes unused, since the row is only
            // touched under mask 12.
            i = 0;
        }
        if ((12 & j) != 0) {
            this.mboundView1.setVisibility(i);
            TextViewBindingAdapter.setText(this.mboundView2, str);
        }
        // Defaults for the header, set only on a full invalidation and ahead of the vehicle below,
        // so a vehicle bound in the same pass is applied after them.
        if ((8 & j) != 0) {
            this.footer.setPlate("DEFAULT");
            this.footer.setSelected(true);
            this.footer.setEnabled(true);
            this.footer.setLoading(true);
        }
        // Mask 10 is vehicle or full invalidation, so the vehicle is sent again after every
        // invalidateAll, even if it has not changed.
        if ((j & 10) != 0) {
            this.footer.setVehicle(vehicle);
        }
        // Runs the header's own pending work in this same pass, after its inputs above have been
        // set.
        ViewDataBinding.executeBindingsOn(this.footer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.footer.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 252 is the vehicle variable and 64 the search query, matching the ids each setter
        // notifies; any other id returns false.
        if (252 == i) {
            setVehicle((Vehicle) obj);
        } else if (64 != i) {
            return false;
        } else {
            setSearchQuery((String) obj);
        }
        return true;
    }

    static {
        sIncludes.setIncludes(1, new String[]{"header_vehicle"}, new int[]{4}, new int[]{R.layout.header_vehicle});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.preview, 5);
        sViewsWithIds.put(R.id.app_bar_include, 6);
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.next_button, 8);
        sViewsWithIds.put(R.id.select_component, 9);
    }
}

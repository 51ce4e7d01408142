/*
 * Binds activity_upload_gallery into four view slots and holds one vehicle. setVehicle stores the
 * vehicle, sets bit 2 and requests a rebind. executeBindings only clears the flags, so no view is
 * written from here, and the vehicle is read back through getVehicle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds activity_upload_gallery: the app bar, the grid of photo slots and the loading view; the
 * vehicle variable holds the vehicle whose photos are shown.
 */
public class UploadGalleryBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 hold the app bar, recycler and loading view; slot 0 is the root LinearLayout,
     * which has no id entry.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_layout, 1);
        viewIds.put(R.id.recycler_view, 2);
        viewIds.put(R.id.loading, 3);
    }

    private final LinearLayout rootLayout;
    public final CustomAppBarHelp toolbarLayout;
    public final RecyclerView recyclerView;
    public final LoadingView loading;
    private Vehicle vehicle;

    /** Bit 1 asks for a full rebind, bit 2 a vehicle change. */
    private long mDirtyFlags = -1L;

    public UploadGalleryBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    /**
     * The array from mapBindings holds four slots. The root's tag is cleared before setRootTag
     * ties the root to this binding, and invalidateAll replaces the initial -1 flags with bit 1.
     */
    private UploadGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (CustomAppBarHelp) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.loading = (LoadingView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matches on the value's type, not on variableId: any Vehicle is accepted under any id,
        // while null or any other type returns false.
        if (variable instanceof Vehicle) {
            setVehicle((Vehicle) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit, including bit 2 from setVehicle, so hasPendingBindings reports
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

/*
 * Binds the activation summary layout by mapping its views once into final fields and binding no
 * variables or expressions. mapBindings walks the view tree and fills an array. Slot 0 is the
 * root, and the other views go to the slots listed in sViewsWithIds. The dirty-flag methods only
 * track whether a rebind is pending: invalidateAll sets a flag, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.jalravo.bhz.R;

/**
 * Binds the content_activation_summary layout, the activation screen's summary: the map panel
 * (marker, centre icon, recenter button, distance warning), its placeholder, and the content panel
 * with the zone factor lists and the confirm button. The layout binds no expression.
 */
public class ActivationSummaryBinding extends ViewDataBinding {
    /**
     * This maps view ids to slots in the array mapBindings returns. Slots 1 to 11 come from here,
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_panel, 1);
        sViewsWithIds.put(R.id.marker, 2);
        sViewsWithIds.put(R.id.center_icon, 3);
        sViewsWithIds.put(R.id.recenter_button, 4);
        sViewsWithIds.put(R.id.distance_warning, 5);
        sViewsWithIds.put(R.id.placeholder_panel, 6);
        sViewsWithIds.put(R.id.content_panel, 7);
        sViewsWithIds.put(R.id.factors_list, 8);
        sViewsWithIds.put(R.id.factors_time_list, 9);
        sViewsWithIds.put(R.id.confirm_button, 10);
        sViewsWithIds.put(R.id.pin_marker_container, 11);
    }

    public final FrameLayout rootLayout;
    public final RelativeLayout mapPanel;
    public final RelativeLayout pinMarkerContainer;
    public final ImageView marker;
    public final ImageView centerIcon;
    public final ImageView recenterButton;
    public final TextView distanceWarning;
    public final LinearLayout placeholderPanel;
    public final LinearLayout contentPanel;
    public final RecyclerView factorsList;
    public final RecyclerView factorsTimeList;
    public final Button confirmButton;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 1.
     */
    private long mDirtyFlags = -1L;

    public ActivationSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // There are 12 slots: the root plus the 11 ids in sViewsWithIds. A slot count smaller than
        // the highest index plus one would fail when the constructor reads bindings[11].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivationSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root's tag is cleared once it is mapped. setRootTag below then tags the root with
        // this binding instead.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mapPanel = (RelativeLayout) bindings[1];
        // The pin marker container is read from slot 11, matching its id's entry in sViewsWithIds,
        // not its position in the field list.
        this.pinMarkerContainer = (RelativeLayout) bindings[11];
        this.marker = (ImageView) bindings[2];
        this.centerIcon = (ImageView) bindings[3];
        this.recenterButton = (ImageView) bindings[4];
        this.distanceWarning = (TextView) bindings[5];
        this.placeholderPanel = (LinearLayout) bindings[6];
        this.contentPanel = (LinearLayout) bindings[7];
        this.factorsList = (RecyclerView) bindings[8];
        this.factorsTimeList = (RecyclerView) bindings[9];
        this.confirmButton = (Button) bindings[10];
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // This sets the dirty flag and schedules a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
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

    /**
     * The layout declares no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change ever causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views. Clearing the flags makes hasPendingBindings report false
        // until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}

/*
 * Binds the map controls layout to two Boolean inputs. setMapAvailable sets dirty bit 1 and
 * setSearchMode sets bit 2, each then requesting a rebind; invalidateAll sets bit 4.
 * executeBindings updates only the parts whose bits are set. Map availability decides the
 * visibility of mapUnavailableLayout. Search mode switches the pin marker drawable, the pin
 * container's bottom padding and the search layout's visibility. A full invalidation also gives
 * both side buttons a tinted rounded background. Null inputs count as false through safeUnbox.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.jalravo.bhz.R;

import androidx.appcompat.content.res.AppCompatResources;
import bindings.TextBindings;

public final class MapControlsBinding extends ActivationViews {
    /**
     * Maps layout ids to array slots 7 to 10. Slots 0 to 6 hold the views this binding writes to.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ImageView markerView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.map_unavailable, 7);
        sViewsWithIds.put(R.id.map_holder, 8);
        sViewsWithIds.put(R.id.pin_marker_shadow, 9);
        sViewsWithIds.put(R.id.controls, 10);
    }

    public MapControlsBinding(View root, DataBindingComponent bindingComponent) {
        // The array has eleven slots: 0 to 6 for the bound views and 7 to 10 for the id-mapped
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private MapControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[10], (TextView) bindings[3], (RelativeLayout) bindings[0], (RelativeLayout) bindings[8], (RelativeLayout) bindings[7], (AppCompatButton) bindings[4], (RelativeLayout) bindings[1], (ImageView) bindings[9], (RelativeLayout) bindings[5], (RelativeLayout) bindings[6]);
        // invalidateAll below replaces the -1 with 4, so the first pass only sets the button
        // backgrounds until the Booleans are set.
        this.mDirtyFlags = -1;
        // The super call has already stored these views in base fields. Their tags are cleared
        // here along with the marker view's.
        this.searchLayout.setTag(null);
        this.controlsLayout.setTag(null);
        this.markerView = (ImageView) bindings[2];
        this.markerView.setTag(null);
        this.mapUnavailableLayout.setTag(null);
        this.pinMarkerContainer.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 157 and 123 are the ids these setters announce through notifyPropertyChanged. Any other
        // id returns false.
        if (157 == variableId) {
            setMapAvailable((Boolean) variable);
            return true;
        } else if (123 != variableId) {
            return false;
        } else {
            setSearchMode((Boolean) variable);
            return true;
        }
    }

    @Override
    public final void setMapAvailable(Boolean mapAvailable) {
        // The value is stored before bit 1 is raised, so executeBindings reads the new value when
        // it handles that bit.
        this.mMapAvailable = mapAvailable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public final void setSearchMode(Boolean searchMode) {
        // Same order as setMapAvailable, but for bit 2.
        this.mSearchMode = searchMode;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        Drawable markerDrawable;
        float markerBottom;
        int mapUnavailableVisibility;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter called during this pass
            // keeps its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean mMapAvailable = this.mMapAvailable;
        Boolean mSearchMode = this.mSearchMode;
        int searchLayoutVisibility = 0;
        // Mask 5 matches bit 1 (setMapAvailable) or bit 4 (invalidateAll).
        long mapAvailableDirtyFlags = 5 & dirtyFlags;
        if (mapAvailableDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an availability that was never set
            // gives visibility 8.
            boolean mMapAvailableSafeUnboxed = ViewDataBinding.safeUnbox(mMapAvailable);
            if (mapAvailableDirtyFlags != 0) {
                if (mMapAvailableSafeUnboxed) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            // true gives 0 (View.VISIBLE) and false gives 8 (View.GONE) for mapUnavailableLayout,
            // which is written further down.
            if (mMapAvailableSafeUnboxed) {
                mapUnavailableVisibility = 0;
            } else {
                mapUnavailableVisibility = 8;
            }
        } else {
            mapUnavailableVisibility = 0;
        }
        // Mask 6 matches bit 2 (setSearchMode) or bit 4 (invalidateAll).
        long searchModeDirtyFlags = dirtyFlags & 6;
        if (searchModeDirtyFlags != 0) {
            boolean searchModeSafeUnboxed = ViewDataBinding.safeUnbox(mSearchMode);
            if (searchModeDirtyFlags != 0) {
                if (searchModeSafeUnboxed) {
                    dirtyFlags |= 336;
                } else {
                    dirtyFlags |= 168;
                }
            }
            // With search mode true, the code picks map_pin_marker, shows the search layout and
            // pads the pin container by search_map_pin_marker_bottom. With false, it picks
            // ic_map_pin_marker, hides the search layout and uses map_pin_marker_bottom.
            markerDrawable = AppCompatResources.getDrawable(this.markerView.getContext(), searchModeSafeUnboxed ? R.drawable.map_pin_marker : R.drawable.ic_map_pin_marker);
            if (searchModeSafeUnboxed) {
                searchLayoutVisibility = 0;
            } else {
                searchLayoutVisibility = 8;
            }
            if (searchModeSafeUnboxed) {
                markerBottom = this.pinMarkerContainer.getResources().getDimension(R.dimen.search_map_pin_marker_bottom);
            } else {
                markerBottom = this.pinMarkerContainer.getResources().getDimension(R.dimen.map_pin_marker_bottom);
            }
        } else {
            // These defaults are never written to the views, because the block below tests the
            // same mask of 6.
            markerDrawable = null;
            markerBottom = 0.0F;
        }
        // The three search-mode outputs are written together, so marker image, padding and search
        // layout never disagree after a pass.
        if ((6 & dirtyFlags) != 0) {
            this.searchLayout.setVisibility(searchLayoutVisibility);
            TextBindings.setImageDrawable(this.markerView, markerDrawable);
            ViewBindingAdapter.setPaddingBottom(this.pinMarkerContainer, markerBottom);
        }
        if ((dirtyFlags & 5) != 0) {
            this.mapUnavailableLayout.setVisibility(mapUnavailableVisibility);
        }
        // In this class only invalidateAll sets bit 4, so a change to just one of the two Booleans
        // does not rebuild the button backgrounds.
        if ((4 & dirtyFlags) != 0) {
            RelativeLayout relativeLayout2 = this.leftButton;
            getRoot().getContext();
            // Each button gets its own drawable lookup and tint before the drawable is set as its
            // background.
            Drawable drawableRes = AppCompatResources.getDrawable(this.leftButton.getContext(), R.drawable.rounded_button_accent);
            DashboardDrawables.applyDefaultTint(drawableRes);
            ViewBindingAdapter.setBackground(relativeLayout2, drawableRes);
            RelativeLayout relativeLayout3 = this.rightButton;
            getRoot().getContext();
            Drawable drawableRes2 = AppCompatResources.getDrawable(this.rightButton.getContext(), R.drawable.rounded_button_accent);
            DashboardDrawables.applyDefaultTint(drawableRes2);
            ViewBindingAdapter.setBackground(relativeLayout3, drawableRes2);
        }
    }
}

/*
 * Shows a gas station brand as a logo, a name and a formatted distance, and hides the distance
 * view when the brand has no distance. setVariable stores the brand in boundView and sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2. Both then request a rebind. executeBindings reads the
 * brand only when one of those bits is set and writes all values to the three views. mDirtyFlags
 * is always touched under the binding's own lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;

import br.com.dormerix.zonaazul.model.GasStationBrand;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

public final class GasStationBrandBinding extends app.databinding.BoundViewBinding  {
    public final ImageView logoView;
    public final TextView distanceView;
    public final TextView nameView;

    public GasStationBrandBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Collects the layout's four tagged views into slots 0 to 3, so the casts below depend on
        // the layout's tag order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.logoView = (ImageView) bindings[1];
                // Clears the tag that mapBindings used to locate this view.
                this.logoView.setTag(null);
        this.nameView = (TextView) bindings[2];
                this.nameView.setTag(null);
        this.distanceView = (TextView) bindings[3];
                this.distanceView.setTag(null);
        RelativeLayout view_0 = (RelativeLayout) bindings[0];
                view_0.setTag(null);
        // Ties the root to this binding; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a bit set by a concurrent
        // setVariable survives for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleView = null;
        String imageUrl = null;
        GasStationBrand brand = (GasStationBrand) boundView;
        Float distance = null;
        String FormatUtilsFormatDistanceDistanceValueOf = null;
        int distanceViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // When brand is null, the title, image URL and distance all stay null.
                if (brand != null) {
                    // read brand.title
                    titleView = brand.getTitle();
                    // read brand.imageUrl
                    imageUrl = brand.getImageUrl();
                    // read brand.distance
                    distance = brand.getDistance();
                }


                    // read brand.distance != null
                    boolean hasDistance = distance != null;
                    // read safeUnbox(brand.distance)
                    float brandDistanceValueOf = ViewDataBinding.safeUnbox(distance);
                    if((dirtyFlags & 0x3L) != 0) {
                        if(hasDistance) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                    }


                        // Example: a distance of 1.5 keeps visibility 0 (View.VISIBLE) and shows
                        // formatDistance(1.5f). A null distance is unboxed to 0f and still
                        // formatted, but the view is set to GONE.
                        if (!hasDistance) {
                            distanceViewVisibility = View.GONE;
                        }
                        // read PriceFormatter.formatDistance(safeUnbox(brand.distance))
                        FormatUtilsFormatDistanceDistanceValueOf = PriceFormatter.formatDistance(brandDistanceValueOf);
        }
        // Either dirty bit rewrites the logo, the name, the distance text and the visibility
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindings.loadImageUrl(this.logoView, imageUrl);
            TextViewBindingAdapter.setText(this.nameView, titleView);
            TextViewBindingAdapter.setText(this.distanceView, FormatUtilsFormatDistanceDistanceValueOf);
            this.distanceView.setVisibility(distanceViewVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ID 81 is accepted: the value is cast, kept in boundView and marked with bit 0x1.
        if (81 == variableId) {
            this.boundView = (GasStationBrand) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(81);
            super.requestRebind();
        }
        else {
            // Returning false tells the caller this binding did not take the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 instead of OR-ing, which still passes the 0x3 test
                // in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is no field change to handle.
        return false;
    }
}

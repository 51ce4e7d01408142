/*
 * Binds a VehicleModelYear to a row showing its year as text, followed by a trailing arrow icon.
 * Setting the model marks bit 0x1, and invalidateAll marks 0x2. executeBindings takes and clears
 * the bits under a lock, then refreshes the text when either bit is set. The arrow image is loaded
 * only on a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.VehicleModelYear;
import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class VehicleModelYearBinding extends TripBookEvent  {

    /**
     * Dirty bits: 0x1 means the model was set and 0x2 means a full rebind. The constructor's
     * invalidateAll replaces the -1 start value with 0x2.
     */
    public long localFieldsToInvalidate = -1L;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView yearText;

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts only variable id 266 and returns false for any other, leaving the stored model
        // unchanged.
        if (266 == variableId) {
            this.mData = (VehicleModelYear) variable;
            synchronized(this) {
                localFieldsToInvalidate |= 0x1L;
            }
            notifyPropertyChanged(266);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public VehicleModelYearBinding(@NonNull View root, @NonNull DataBindingComponent localComponent) {
        // Maps 3 tagged views: 0 is the root row, 1 the year text and 2 the icon.
        this(root, localComponent, ViewDataBinding.mapBindings(localComponent, root, 3, null, null));
    }

    private VehicleModelYearBinding(View root, DataBindingComponent localComponent, Object[] bindings) {
        super(localComponent, root, 0);
        this.iconView = ((ImageView) bindings[2]);
        this.iconView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.yearText = ((TextView) bindings[1]);
        this.yearText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (localFieldsToInvalidate != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1. The 3 mask below still treats 0x2 as a model change, so
            // nothing is lost.
            localFieldsToInvalidate = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = localFieldsToInvalidate;
            localFieldsToInvalidate = 0L;
        }
        VehicleModelYear modelYear = (VehicleModelYear) this.mData;
        // For example, 0x1 gives 1 and 0x2 gives 2, and both rebind the text. Only 0 skips it.
        long modelYearChanged = 3L & dirtyFlags;
        String srcText = null;
        if (modelYearChanged != 0L) {
            Integer modelYearGetYear;
            if (modelYear != null) {
                modelYearGetYear = modelYear.getYear();
            } else {
                modelYearGetYear = null;
            }
            // A null model or a null year leaves srcText null, so the text view is cleared. A year
            // of 2015 becomes "2015".
            if (modelYearGetYear != null) {
                srcText = modelYearGetYear.toString();
            }
        }

        if (modelYearChanged != 0L) {
            TextViewBindingAdapter.setText(this.yearText, srcText);
        }
        // A setVariable alone (flags 0x1) gives 0 here, so the icon is loaded only after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ImageView iconView = this.iconView;
            // Passes the icon view twice, as the target and as the third argument.
            UiUtils.setImageFromResource(iconView, R.drawable.ic_cart_next, iconView);
        }
    }
}

/*
 * Binds one vehicle brand row: a logo, the brand's display name with the search text highlighted,
 * and a fixed forward arrow. setVariable stores the brand (id 24) or the search text (id 180) in
 * inherited fields, raises a dirty bit and asks for a rebind. executeBindings later reads and
 * clears the bits and touches only the views they affect. The bits are 0x1 for the brand, 0x2 for
 * the search text and 0x4 for a full rebind, which invalidateAll sets.
 */
package app.databinding;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.VehicleBrand;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;

import java.util.Locale;
import java.util.Map;

public final class ItemVehicleBrandBinding extends BaseObjectBinding {

    // dirty flag
    public long mDirtyFlags = -1L;
    public final ImageView logoImage;
    public final TextView nameText;
    public final ImageView nextIcon;

    public ItemVehicleBrandBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings looks up four views: the root layout at index 0, then the logo, the name and
        // the arrow at indexes 1 to 3, which the private constructor casts in that order.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemVehicleBrandBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.nextIcon = (ImageView) bindings[3];
        this.nextIcon.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the first pass fills every view, including the arrow that
        // only a full rebind sets.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped; nothing is lost,
            // because 0x4 alone makes executeBindings redo every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 24 or 180 returns false and leaves the binding unchanged.
        if (24 == variableId) {
            this.valueObject = (VehicleBrand) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(24);
            super.requestRebind();
            return true;
        }
        if (180 == variableId) {
            this.rootView = (String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(180);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVariable call made during
            // this pass raises new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VehicleBrand vehicleBrand = (VehicleBrand) this.valueObject;
        String keyword = (String) this.rootView;
        // The name depends on both the brand and the search text, so any of the three bits
        // rebuilds it.
        long nameFlags = 0x7L & dirtyFlags;
        Map vehicleBrandImage = null;
        String brandName = null;
        Spanned brandNameHtml;

        if (nameFlags != 0L) {
            // read vehicleBrand.image
            vehicleBrandImage = (dirtyFlags & 0x5L) != 0L && vehicleBrand != null ? vehicleBrand.getImage() : null;
            Context rootContext = getRoot().getContext();
            if (vehicleBrand == null) {
                // only loads FormatUtils; the value is not used
                Locale locale = PriceFormatter.LOCALE;
            } else {
                // Example: for a brand with search text "go", the formatted name goes through
                // highlightMatch; with empty text, the plain formatted name is kept.
                brandName = PriceFormatter.formatVehicleBrand(vehicleBrand);
                if (!keyword.isEmpty()) {
                    brandName = PriceFormatter.highlightMatch(rootContext, brandName, keyword);
                }
            }
            // The name goes through Html.fromHtml, so markup produced by highlightMatch shows as
            // styled text. With no brand the name stays null.
            brandNameHtml = brandName != null ? Html.fromHtml(brandName) : null;
        } else {
            brandNameHtml = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindings.loadImageMap(this.logoImage, vehicleBrandImage, AppCompatResources.getDrawable(this.logoImage.getContext(), R.drawable.vehicle_placeholder));
        }
        if (nameFlags != 0L) {
            TextViewBindingAdapter.setText(this.nameText, brandNameHtml);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The arrow never depends on data, so only the full-rebind bit sets it.
            UiUtils.setImageFromResource(this.nextIcon, R.drawable.ic_cart_next, this.nextIcon);
        }
    }
}

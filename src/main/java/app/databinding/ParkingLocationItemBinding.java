/*
 * Binds one parking location row from a PrepareLocation. setVariable stores the location and sets
 * bit 1, and invalidateAll sets bit 2. executeBindings writes the name and description and picks
 * an active or inactive pin icon depending on whether the location has zone types. The arrow
 * drawable is set only on a full invalidate.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.PrepareLocation;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.UiUtils;

public final class ParkingLocationItemBinding extends ItemBindingBase
{
    public final ImageView arrowImage;
    public final ImageView iconImage;
    public long dirtyFlags;
    public PrepareLocation location;

    public ParkingLocationItemBinding(final View root, final DataBindingComponent bindingComponent) {
        // Five slots are mapped: the root layout, the pin icon, two text views and the arrow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views resolved once so they can be handed to the superclass
    private ParkingLocationItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 3 and 2 go to the base class, which owns the name and description text fields used
        // below.
        super(bindingComponent, root, (TextView)bindings[3], (TextView)bindings[2]);
        // Every bit is set first; invalidateAll at the end replaces the value with 2.
        this.dirtyFlags = -1L;
        ((TextView)this.descriptionText).setTag(null);
        ((RelativeLayout)bindings[0]).setTag(null);
        (this.iconImage = (ImageView)bindings[1]).setTag(null);
        (this.arrowImage = (ImageView)bindings[4]).setTag(null);
        ((TextView)this.nameText).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String description = null;
        // Only compared against null, so any non-null value selects the active pin.
        Object zoneTypes = null;
        String name;
        Drawable drawableCompat;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PrepareLocation prepareLocation = (PrepareLocation) this.location;
        // 0x3 covers a location change (bit 1) and a full invalidate (bit 2).
        final long n = (dirtyFlags & 0x3L);
        if (n != 0x0L) {
            if (prepareLocation != null) {
                description = prepareLocation.getDescription();
                name = prepareLocation.getName();
                zoneTypes = prepareLocation.getZoneTypes();
            }
            else {
                description = null;
                name = null;
            }
            // A null location also leaves this null, so an unset row shows the inactive pin.
            final boolean noZoneTypes = zoneTypes == null;
            if (n != 0x0L) {
                if (noZoneTypes) {
                    // These branch bits go into the local copy only; the later checks read just
                    // 0x3 and 0x2.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (noZoneTypes) {
                // The drawable is resolved with the icon view's own context through
                // AppCompatResources.
                drawableCompat = AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ic_pin_parking_inactive);
            }
            else {
                drawableCompat = AppCompatResources.getDrawable(this.iconImage.getContext(), R.drawable.ic_pin_parking_active);
            }
        }
        else {
            // With neither bit set nothing below is applied, so these nulls never reach the views.
            drawableCompat = null;
            name = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText((TextView)this.descriptionText, description);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, drawableCompat);
            TextViewBindingAdapter.setText((TextView)this.nameText, name);
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // Only bit 2 sets the arrow, so changing the location does not reload it.
            UiUtils.setImageFromResource(this.arrowImage, R.drawable.ic_cart_next, this.arrowImage);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than OR-s, so it replaces any pending bit 1; bit 2 is still
            // inside 0x3, so the text and pin are rebound too.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Variable ID 6 is the only one handled; it stores the location, notifies listeners and
        // schedules a rebind.
        if (6 == n) {
            this.location = (PrepareLocation)o;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        return false;
    }
}

/*
 * Binds a zone row with four parts. A divider is tinted with the zone's color, a subtitle is built
 * from the zone and a count, an operating-hours line is hidden when the zone has none, and a
 * status icon shows a check when the zone matches otherZone by id. number, zone and otherZone set
 * bits 0x1, 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings derives each value only when
 * its inputs are dirty, then writes the divider and hours on mask 0xa, the subtitle on 0xb and the
 * icon on 0xe.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;
import config.AppConfig2;

import java.util.Objects;

public final class ZoneDetailBinding extends ZoneBinding {

    public long dirtyFlags;

    public final View dividerView;

    public final TextView subtitleView;

    public final TextView hoursView;

    public final ImageView statusIcon;

    public ZoneDetailBinding(View root, DataBindingComponent component) {
        // Five slots, in order: the RelativeLayout root, divider, subtitle, hours and status icon.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private ZoneDetailBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.dirtyFlags = -1L;
        ((RelativeLayout)bindings[0]).setTag(null);
        this.dividerView = ((View)bindings[1]);
        this.dividerView.setTag(null);
        this.subtitleView = ((TextView)bindings[2]);
        this.subtitleView.setTag(null);
        this.hoursView = ((TextView)bindings[3]);
        this.hoursView.setTag(null);
        this.statusIcon = ((ImageView)bindings[4]);
        this.statusIcon.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }
        Integer numberValue = number;
        ZoneType zoneValue = zone;
        ZoneType otherZoneValue = otherZone;
        String zoneTypeDescribeZoneTypeTimeContextZoneNumber = null;
        String zoneTypeGetOperationHour;
        int zoneTypeGetColorValue;
        int _zone;
        boolean _number;
        Drawable statusIconViewIcCheckStatusIconViewIcRadioIndicatorOutline;

        if ((dirtyFlagsCopy & 0xbL) != 0) {
            // read number == null
            _number = numberValue == null;
            if ((dirtyFlagsCopy & 0xbL) != 0) {
                dirtyFlagsCopy |= _number ? 0x20L : 0x10L;
            }
        } else {
            _number = false;
        }

        // Since 0xa lies inside 0xf, this block in effect runs when the zone or full-pass bit is
        // dirty.
        if ((dirtyFlagsCopy & 0xfL) != 0 && (dirtyFlagsCopy & 0xaL) != 0) {
            String zoneColor;
            if (zoneValue != null) {
                // read zone.color
                zoneColor = zoneValue.getColor();
                // read zone.operationHour
                zoneTypeGetOperationHour = zoneValue.getOperationHour();
            } else {
                zoneColor = null;
                zoneTypeGetOperationHour = null;
            }
            // AppUtils.parseColorOr gets the zone's color string, with AppUtils.getDefaultColor()
            // as the alternative; a null zone passes a null color string.
            zoneTypeGetColorValue = AppUtils.parseColorOr(zoneColor, AppUtils.getDefaultColor());

            boolean hasOperationHour = zoneTypeGetOperationHour != null;
            if ((dirtyFlagsCopy & 0xaL) != 0) {
                dirtyFlagsCopy |= hasOperationHour ? 0x200L : 0x100L;
            }

            // read zone.operationHour != null ? View.VISIBLE : View.GONE
            _zone = hasOperationHour ? 0 : 8;
        } else {
            zoneTypeGetColorValue = 0;
            _zone = 0;
            zoneTypeGetOperationHour = null;
        }
        if ((dirtyFlagsCopy & 0xeL) != 0) {
            // read otherZone.id
            Long otherZoneGetId = otherZoneValue != null ? otherZoneValue.getId() : null;
            // read zone.id
            Long zoneGetId;
            if (zoneValue != null) {
                zoneGetId = zoneValue.getId();
            } else {
                zoneGetId = null;
            }

            // read zone.id != null && java.util.Objects.equals(otherZone.id, zone.id)
            boolean sameZone = ViewDataBinding.safeUnbox(zoneGetId != null && Objects.equals(otherZoneGetId, zoneGetId));
            if ((dirtyFlagsCopy & 0xeL) != 0) {
                dirtyFlagsCopy |= sameZone ? 0x80L : 0x40L;
            }

            statusIconViewIcCheckStatusIconViewIcRadioIndicatorOutline = (sameZone) ? AppCompatResources.getDrawable(this.statusIcon.getContext(), R.drawable.ic_check) : AppCompatResources.getDrawable(this.statusIcon.getContext(), R.drawable.radio_indicator_outline);
        } else {
            statusIconViewIcCheckStatusIconViewIcRadioIndicatorOutline = null;
        }

        if ((dirtyFlagsCopy & 0xbL) != 0) {
            // read number != null ? number : 1
            int zoneNumber = !_number ? numberValue.intValue() : 1;
            zoneTypeDescribeZoneTypeTimeContextZoneNumber = PriceFormatter.describeZoneTypeTime(getRoot().getContext(), zoneValue, zoneNumber);
        }

        // Example: setVariable(29, 3) gives snapshot 0x1, which meets only 0xb, so just the
        // subtitle is rewritten while the divider, hours and icon keep their state.
        if ((dirtyFlagsCopy & 0xaL) != 0) {
            // Converters.convertColorToDrawable wraps the int color in a ColorDrawable for the
            // divider background.
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(zoneTypeGetColorValue));
            TextViewBindingAdapter.setText(this.hoursView, zoneTypeGetOperationHour);
            this.hoursView.setVisibility(_zone);
        }
        if ((dirtyFlagsCopy & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, zoneTypeDescribeZoneTypeTimeContextZoneNumber);
        }
        if ((dirtyFlagsCopy & 0xeL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconViewIcCheckStatusIconViewIcRadioIndicatorOutline);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in all three view masks, so one full pass redraws every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Id 196 maps to otherZone here; any id other than 29, 267 and 196 returns false without
     * marking anything dirty.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            number = (Integer) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        else if (267 == variableId) {
            zone = (ZoneType) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(267);
            super.requestRebind();
        }
        else if (196 == variableId) {
            otherZone = (ZoneType) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}

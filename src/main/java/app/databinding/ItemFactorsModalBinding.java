/*
 * Binds a zone row in a selection modal. The name view shows PriceFormatter.describeZoneTypeTime
 * for the zone and the number, and the status view shows the zone name. The background color and
 * indicator icon mark whether this zone is the selected one. setVariable stores the number (id
 * 29), the zone (id 267) or the selected zone (id 196) into fields of ZoneBinding, sets bit 0x1,
 * 0x2 or 0x4 and requests a rebind, while invalidateAll sets 0x8. executeBindings clears the flags
 * under the lock and updates each group of views only when one of its inputs is dirty.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import bindings.TextBindings;

import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

import config.AppConfig2;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Locale;

import mode.ActivationMode;

public final class ItemFactorsModalBinding extends app.databinding.ZoneBinding  {

    public final TextView nameView;
    public final TextView statusView;
    public final ImageView iconView;
    public final LinearLayout rootLayout;

    /**
     * After super returns, the field initializer sets every flag bit, and invalidateAll at the end
     * replaces them with 0x8. That bit is in each mask executeBindings checks, so the first pass
     * fills every view.
     */
    public ItemFactorsModalBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null);
        this.nameView = (TextView) bindings[2];
                this.nameView.setTag(null);
        this.statusView = (TextView) bindings[3];
                this.statusView.setTag(null);
        this.iconView = (ImageView) bindings[1];
                this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
                this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together keeps any bit set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String TypeviewDescribeZoneTypeTimeContextZoneType = null;
        Object selectedZoneId = null;
        int zoneStatusVISIBLEGONE = 0;
        String zoneName = null;
        ZoneType zone = this.zone;
        Long ZoneId = null;
        Integer type = this.number;
        ZoneType selectedZoneType = this.otherZone;
        int rootLayoutBackgroundColor = 0;
        Drawable imageViewAndroidDrawableIndicatorOnIndicatorOff = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xe covers the zone, the selected zone and a full rebind, which are the inputs
                // of the selection check.
                if ((dirtyFlags & 0xeL) != 0 && zone != null) {
                    // read zone.id
                    ZoneId = zone.getId();
                }

                // 0xa is the zone bit plus the full-rebind bit, which are the inputs of the status
                // text.
                if ((dirtyFlags & 0xaL) != 0) {
                    // read PriceFormatter.locale
                    Locale utilsLocale = PriceFormatter.locale;
                    boolean isZoneTypeOption = AppConfig2.getActivationMode() != null && AppConfig2.getActivationMode().equals(ActivationMode.ZoneTypeOption);

                    // the zone name is only shown when neither auto tariff nor the zone type option is active
                    if (zone != null && !AppConfig2.autoTariff() && !isZoneTypeOption) {
                        // read zone.name
                        zoneName = zone.getName();
                    }
                    else {
                        // The hidden cases produce an empty string, which the next steps turn into
                        // View.GONE.
                        zoneName = "";
                    }
                    // A null name from getName counts as not empty, so the status view stays
                    // visible with no text.
                    boolean zoneNameIsEmpty = zoneName != null ? zoneName.isEmpty() : false;
                    if((dirtyFlags & 0xaL) != 0) {
                        if(zoneNameIsEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    zoneStatusVISIBLEGONE = zoneNameIsEmpty ? View.GONE : View.VISIBLE;
                }

                // 0xb covers the number, the zone and a full rebind, because the description
                // depends on both the zone and the number.
                if ((dirtyFlags & 0xbL) != 0) {

                        // read PriceFormatter.describeZoneTypeTime(context, zone, type)
                        TypeviewDescribeZoneTypeTimeContextZoneType = PriceFormatter.describeZoneTypeTime(getRoot().getContext(), zone, type);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (selectedZoneType != null) {
                    // read selectedZone.id
                    selectedZoneId = selectedZoneType.getId();
                }
                // read zone.id.equals(selectedZone.id)
                boolean zoneIdSelectedZoneId = (ZoneId != null) ? ZoneId.equals(selectedZoneId) : (selectedZoneId == null);
                // Example: zone id 5 with selected id 5 marks the row selected, while zone id 5
                // with no selected zone does not. A zone without an id, or no zone at all, counts
                // as selected when there is no selected zone or its id is null.
                if((dirtyFlags & 0xeL) != 0) {
                    if(zoneIdSelectedZoneId) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }

                    // Selected rows use combo_bg_selected and indicator_on, and all other rows use
                    // combo_bg and indicator_off.
                    rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, zoneIdSelectedZoneId ? R.color.combo_bg_selected : R.color.combo_bg);

                    imageViewAndroidDrawableIndicatorOnIndicatorOff = AppCompatResources.getDrawable(this.iconView.getContext(), zoneIdSelectedZoneId ? R.drawable.indicator_on : R.drawable.indicator_off);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The resolved color is wrapped in a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            TextBindings.setImageDrawable(this.iconView, imageViewAndroidDrawableIndicatorOnIndicatorOff);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A change of selection alone does not match this mask, so the description is left
            // untouched.
            TextViewBindingAdapter.setText(this.nameView, TypeviewDescribeZoneTypeTimeContextZoneType);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.statusView, zoneName);
            this.statusView.setVisibility(zoneStatusVISIBLEGONE);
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
        // Each id stores its value before setting its bit, so a pending pass reads the latest
        // value. Unknown ids return false.
        if (29 == variableId) {
            this.number = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        }
        else if (267 == variableId) {
            this.zone = (ZoneType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(267);
            super.requestRebind();
        }
        else if (196 == variableId) {
            this.otherZone = (ZoneType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

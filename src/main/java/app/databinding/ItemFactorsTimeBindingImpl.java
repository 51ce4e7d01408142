/*
 * Binds a row that shows a duration and its price for one ZoneType, and highlights the row when
 * its quantity matches another ZoneType's. setVariable stores zoneType (id 267) or otherZoneType
 * (id 196), sets a dirty bit and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and recomputes only what they touch: the root background from both zones,
 * and the time and price texts from zoneType alone. Bit 0x8 from invalidateAll forces every part
 * to be redrawn.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import br.com.dormerix.zonaazul.model.ZoneType;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

public final class ItemFactorsTimeBindingImpl extends ItemFactorsTimeBinding  {

    /**
     * Root layout whose background marks selection; mboundView1 shows the time and mboundView2 the
     * price.
     */
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;

    public ItemFactorsTimeBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings collects the three tagged views of root into an array ordered by binding
        // tag, and the private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFactorsTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Sets bit 0x8 so the first pass binds every view; this overwrites the all-ones field
        // initializer, which has already run by this point.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because both masks tested in executeBindings, 0xd and 0x9,
                // include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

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
        // Bit 0x1 for zoneType is in both masks, so a new zone redraws the background and
        // reformats both texts.
        if (267 == variableId) {
            this.zoneType = (ZoneType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(267);
            super.requestRebind();
        }
        else if (263 == variableId) {
            // the factor is accepted but not stored
            Float factor = (Float) variable;
        }
        else if (196 == variableId) {
            // otherZoneType only takes part in the selection test, so bit 0x4 is in mask 0xd but
            // not 0x9: a new value redraws the background without reformatting the texts.
            this.otherZoneType = (ZoneType) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(196);
            super.requestRebind();
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setVariable that arrives while
            // views are being updated sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZoneType zoneType = this.zoneType;
        ZoneType otherZoneType = this.otherZoneType;
        String priceLabel = null;
        String timeLabel = null;
        Drawable background = null;

        // 0xd = 0x1 | 0x4 | 0x8: a change to either zone, or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {




                // A null zone counts as a null quantity, so two null zones also count as selected.
                Integer selectedId = ((zoneType != null) ? (zoneType.getQuantity()) : (null));
                Integer otherZoneTypeQuantity = ((otherZoneType != null) ? (otherZoneType.getQuantity()) : (null));
                int quantity = 0;
                // This compares Integer values; two null quantities compare equal.
                boolean selected = ((selectedId) == null ? (otherZoneTypeQuantity) == null : (selectedId).equals(otherZoneTypeQuantity));
            if((dirtyFlags & 0xdL) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                if (selected) {
                    getRoot().getContext();
                    // Selected rows get the on drawable, tinted through
                    // DashboardDrawables.applyDefaultTint; other rows get the pressed drawable
                    // without a tint.
                    background = AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.curved_stroke_factor_button_on);
                    DashboardDrawables.applyDefaultTint(background);
                } else {
                    background = AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.curved_stroke_factor_button_pressed);
                }
            // 0x9 = 0x1 | 0x8: the texts depend on zoneType only.
            if ((dirtyFlags & 0x9L) != 0) {
                Locale timeLocale = PriceFormatter.LOCALE;
                if (zoneType == null) {
                    timeLabel = "";
                } else {
                    // total hours = factor * quantity
                    float hours = (zoneType.getFactor() != null ? zoneType.getFactor().floatValue() : 1.0F)
                            * (zoneType.getQuantity() != null ? zoneType.getQuantity().intValue() : 1);
                    // A null factor and a null quantity each count as 1. Values below one hour are
                    // shown as whole minutes, truncated: factor 0.5 with quantity 1 gives 0.5 h,
                    // shown as 30 min.
                    if (hours < 1.0F) {
                        timeLabel = String.format(Locale.getDefault(), "%d min", Integer.valueOf((int) (hours * 60.0F)));
                    } else {
                        // Whole hours and leftover minutes are both truncated: 2.0 h gives 2 and
                        // 0, so the label stays 2 horas.
                        int wholeHours = (int) hours;
                        int minutes = (int) ((hours - wholeHours) * 60.0F);
                        String unit = wholeHours == 1 ? "hora" : "horas";
                        timeLabel = String.format(Locale.getDefault(), "%d %s", Integer.valueOf(wholeHours), unit);
                        // When minutes remain, the compact form replaces the unit label, with
                        // minutes padded to two digits: 1.5 h gives 1h30 and 2.25 h gives 2h15.
                        if (minutes > 0) {
                            timeLabel = String.format(Locale.getDefault(), "%dh%02d", Integer.valueOf(wholeHours), Integer.valueOf(minutes));
                        }
                    }
                    Locale.getDefault();
                }
                Locale currencyLocale = PriceFormatter.LOCALE;
                if (zoneType == null) {
                    priceLabel = "";
                } else {
                    float price = zoneType.getPrice() != null ? zoneType.getPrice().floatValue() : 0.0F;
                    // Here quantity starts at 0 and takes the zone's quantity only when it is
                    // present.
                    if (zoneType.getQuantity() != null) {
                        quantity = zoneType.getQuantity();
                    }
                    Map<String, Float> priceTable = zoneType.getPriceTable();
                    // A price table, when present, takes precedence over price times quantity. It
                    // is keyed by the quantity as a string, so quantity 2 looks up "2", and a
                    // missing key shows zero.
                    if (priceTable != null) {
                        String key = String.valueOf(quantity);
                        Float tablePrice = priceTable.containsKey(key) ? priceTable.get(key) : Float.valueOf(0.0F);
                        priceLabel = NumberFormat.getCurrencyInstance(currencyLocale).format(tablePrice);
                    } else {
                        // Without a table the total is price times quantity: 2.5 per unit for 2
                        // units formats 5 in the PriceFormatter.LOCALE currency.
                        BigDecimal decimal = new BigDecimal(price * quantity);
                        priceLabel = NumberFormat.getCurrencyInstance(currencyLocale).format(decimal);
                    }
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The setters use the same masks as the computation, so views that no dirty bit
            // touches keep their last values.
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, timeLabel);
            TextViewBindingAdapter.setText(this.mboundView2, priceLabel);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}

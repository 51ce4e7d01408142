/*
 * Binds one expandable vehicle tax row: a title, a signed currency amount, an expand arrow, a
 * ticket list filled from the same VehicleTaxes, and a container whose background follows the
 * row's state. setVariable stores the expanded state (id 150, bit 0x1) or the taxes (id 225, bit
 * 0x2), and invalidateAll sets 0x4. In executeBindings, the expanded state drives the arrow's
 * rotation and the list's visibility, and whether the taxes carry debits drives the arrow's
 * visibility and the background choice. The title, amount and list data are written only when the
 * taxes changed or a full rebind is pending.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.TicketListView;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class ItemVehicleTaxesBinding extends CityBaseBinding {

    public long mDirtyFlags = -1L;
    public Boolean expanded;
    public VehicleTaxes vehicleTaxes;
    public final TextView titleView;
    public final TextView amountView;
    public final TicketListView ticketList;

    public ItemVehicleTaxesBinding (View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemVehicleTaxesBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six views are mapped. The arrow (index 4) and the container (index 1) are handed to the
        // base class, and later code reaches them as arrowImage and containerLayout.
        super(bindingComponent, root, (ImageView) bindings[4], (LinearLayout) bindings[1]);
        ((ImageView) arrowImage).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.amountView = (TextView) bindings[3];
        this.amountView.setTag(null);
        this.ticketList = (TicketListView) bindings[5];
        this.ticketList.setTag(null);
        ((LinearLayout) containerLayout).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean expanded = (Boolean) this.expanded;
        VehicleTaxes vehicleTaxes = (VehicleTaxes) this.vehicleTaxes;
        long expandedChanged = dirtyFlags & 0x5L;
        // 8 and 0 are View.GONE and View.VISIBLE, so the arrow starts out hidden.
        int arrowVisibility = 8;
        boolean hasDebits = false;
        int ticketListVisibility;
        int arrowRotation;
        if (expandedChanged != 0L) {
            // A null expanded unboxes to false, so an unset state shows the row collapsed.
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
            if (expandedChanged != 0L) {
                if (expandedValue) {
                    // Bits above 0x7 are set only on this local copy during the pass; of these,
                    // the background step below reads 0x40 (has debits).
                    dirtyFlags |= 0x1010L;
                } else {
                    dirtyFlags |= 0x808L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                if (expandedValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Example: expanded true gives a visible list (0) and an arrow turned 180 degrees;
            // false or null gives a gone list (8) and rotation 0.
            ticketListVisibility = expandedValue ? 0 : 8;
            arrowRotation = expandedValue ? 180 : 0;
        } else {
            // These values reach no view, because rotation and list visibility are written only
            // under the same 0x5 test.
            arrowRotation = 0;
            ticketListVisibility = 0;
        }
        long anyChanged = dirtyFlags & 0x7L;
        Drawable drawable = null;
        String amountText;
        String vehicleTaxesTitle;
        if (anyChanged != 0L) {
            // The title and amount are read only when the taxes changed or a full rebind runs; a
            // change to expanded alone leaves both null and unwritten.
            if ((dirtyFlags & 0x6L) != 0L) {
                Float amount;
                if (vehicleTaxes != null) {
                    vehicleTaxesTitle = vehicleTaxes.getTitle();
                    amount = vehicleTaxes.getAmount();
                } else {
                    amount = null;
                    vehicleTaxesTitle = null;
                }
                amountText = PriceFormatter.formatSignedCurrency(amount, false);
            } else {
                amountText = null;
                vehicleTaxesTitle = null;
            }
            // hasDebits is recomputed on every pass with any bit set, because the background
            // depends on it even when only expanded changed.
            hasDebits = (vehicleTaxes != null ? vehicleTaxes.getDebits() : null) != null;
            if (anyChanged != 0L) {
                if (hasDebits) {
                    // 0x40 marks a row with debits and makes the background step below choose by
                    // the expanded state; 0x20 marks a row without debits.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= hasDebits ? 256L : 128L;
            }
            // the expand arrow is only shown when there are debits
            if ((dirtyFlags & 0x6L) == 0L || hasDebits) {
                arrowVisibility = 0;
            }
        } else {
            arrowVisibility = 0;
            amountText = null;
            vehicleTaxesTitle = null;
        }
        Drawable expandableBackground;
        if ((dirtyFlags & 0x40L) != 0L) {
            // The expanded state is unboxed again because the value from the earlier block is out
            // of scope here.
            boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x5L) != 0L) {
                if (expandedValue) {
                    dirtyFlags |= 0x1010L;
                } else {
                    dirtyFlags |= 0x808L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                if (expandedValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            Context context;
            int drawableId;
            if (expandedValue) {
                context = ((LinearLayout) containerLayout).getContext();
                // Expanded rows with debits get rounded_top_vehicle_item, and collapsed ones get
                // rounded_vehicle_item.
                drawableId = R.drawable.rounded_top_vehicle_item;
            } else {
                context = ((LinearLayout) containerLayout).getContext();
                drawableId = R.drawable.rounded_vehicle_item;
            }
            expandableBackground = AppCompatResources.getDrawable(context, drawableId);
        } else {
            expandableBackground = null;
        }
        long backgroundChanged = dirtyFlags & 0x7L;
        // Example: with no debits the result is rounded_vehicle_item_on whatever the expanded
        // state; with debits and expanded true it is rounded_top_vehicle_item. The null drawable
        // is chosen only when no bit is set, and then the background is not written.
        Drawable containerBackground = backgroundChanged != 0L
                ? !hasDebits ? AppCompatResources.getDrawable(((LinearLayout) containerLayout).getContext(), R.drawable.rounded_vehicle_item_on) : expandableBackground
                : drawable;
        if ((dirtyFlags & 0x5L) != 0L) {
            // setRotation exists from API level 11 on, so older builds skip the rotation but still
            // update the list's visibility.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                ((ImageView) arrowImage).setRotation(arrowRotation);
            }
            this.ticketList.setVisibility(ticketListVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            ((ImageView) arrowImage).setVisibility(arrowVisibility);
            TextViewBindingAdapter.setText(this.titleView, vehicleTaxesTitle);
            TextViewBindingAdapter.setText(this.amountView, amountText);
            // The list receives the whole VehicleTaxes, even null, whenever the taxes bit or the
            // full-rebind bit is set.
            this.ticketList.setData(vehicleTaxes);
        }
        if (backgroundChanged != 0L) {
            // The background is written whenever any input bit is set, since both the expanded
            // state and the debits affect it.
            ViewBindingAdapter.setBackground((LinearLayout) containerLayout, containerBackground);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 0x4 and drops pending bits; a full rebind recomputes every view anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false without touching either field.
        if (150 == variableId) {
            expanded = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(150);
            super.requestRebind();
            return true;
        }
        if (225 == variableId) {
            vehicleTaxes = (VehicleTaxes) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(225);
            super.requestRebind();
            return true;
        }
        return false;
    }
}

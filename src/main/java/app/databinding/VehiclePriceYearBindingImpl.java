/*
 * Binds a VehiclePriceYear item and a Boolean checked state to a row of text views, a price range
 * row and an arrow image. setVariable takes id 145 for the item (bit 0x1) and id 60 for the
 * checked state (bit 0x2), and invalidateAll sets bit 0x4. executeBindings copies and clears the
 * flags, then updates three independent groups. The texts and the range row are updated when 0x1
 * or 0x4 is set, the two checked-dependent layouts when 0x2 or 0x4 is set, and the arrow image
 * only on 0x4.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.VehiclePriceYear;
import br.com.jalravo.bhz.R;

import app.util.UiUtils;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

public final class VehiclePriceYearBindingImpl extends VehiclePriceYearBinding {
    public long dirtyFlags = -1L;

    public final TextView nameView;

    public final LinearLayout yearLayout;

    public final TextView minimumPriceView;

    public final TextView maximumPriceView;

    public final LinearLayout priceLayout;

    public final LinearLayout rangeLayout;

    public final TextView yearView;

    public final ImageView arrowImageView;

    public VehiclePriceYearBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Nine bound views are mapped: the enclosing layout at index 0 and eight fields at indices
        // 1 to 8.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null));
    }

    private VehiclePriceYearBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        yearLayout = (LinearLayout) bindings[2];
        yearLayout.setTag(null);
        minimumPriceView = (TextView) bindings[3];
        minimumPriceView.setTag(null);
        maximumPriceView = (TextView) bindings[4];
        maximumPriceView.setTag(null);
        priceLayout = (LinearLayout) bindings[5];
        priceLayout.setTag(null);
        rangeLayout = (LinearLayout) bindings[6];
        rangeLayout.setTag(null);
        yearView = (TextView) bindings[7];
        yearView.setTag(null);
        arrowImageView = (ImageView) bindings[8];
        arrowImageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Here the full-refresh bit is 0x4, because bits 0x1 and 0x2 belong to the two
            // variables.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (145 == variableId) {
            this.mVehiclePriceYear = (VehiclePriceYear) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(145);
            super.requestRebind();
            return true;
        }
        if (60 == variableId) {
            // The checked value must be non-null, because it is unboxed to a boolean either here
            // or when executeBindings reads it.
            this.mChecked = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(60);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VehiclePriceYear valueObject = this.mVehiclePriceYear;
        boolean checked = this.mChecked;
        long valueDirty = dirtyFlags & 0x5L;
        int checkedVisibility = View.VISIBLE;
        String yearText = null;
        boolean hasValue;
        String priceLabel;
        int rangeVisibility;
        String minimumPriceText;
        String maximumPriceText;
        if (valueDirty != 0L) {
            hasValue = valueObject != null;
            if (valueDirty != 0L) {
                if (hasValue) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            Float minimumPrice;
            Float maximumPrice;
            if (valueObject != null) {
                minimumPrice = valueObject.getMinimumPrice();
                maximumPrice = valueObject.getMaximumPrice();
            } else {
                minimumPrice = null;
                maximumPrice = null;
            }
            // Both prices are formatted before they are compared, and formatRoundedCurrency
            // receives null whenever the item or that price is absent.
            minimumPriceText = PriceFormatter.formatRoundedCurrency(minimumPrice);
            maximumPriceText = PriceFormatter.formatRoundedCurrency(maximumPrice);
            boolean samePrice;
            // Float.equals compares values and is false for a null argument. Example: minimum 10.0
            // and maximum 12.5 give the "Mínimo" label with the range row VISIBLE, while 10.0 and
            // 10.0 give "Preço" with the range row GONE; a null minimum never counts as the same
            // price.
            if (minimumPrice != null) {
                samePrice = minimumPrice.equals(maximumPrice);
            } else {
                samePrice = false;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= samePrice ? 272L : 136L;
            }
            priceLabel = samePrice ? "Preço" : "Mínimo";
            rangeVisibility = samePrice ? View.GONE : View.VISIBLE;
        } else {
            rangeVisibility = 0;
            hasValue = false;
            minimumPriceText = null;
            maximumPriceText = null;
            priceLabel = null;
        }
        long checkedDirty = dirtyFlags & 0x6L;
        if (checkedDirty != 0L) {
            if (checkedDirty != 0L) {
                dirtyFlags |= checked ? 1024L : 512L;
            }
            // An unchecked row uses INVISIBLE rather than GONE, so the year and price layouts keep
            // their space in the layout.
            if (!checked) {
                checkedVisibility = View.INVISIBLE;
            }
        }
        // The year is only read when a value is bound.
        String yearString;
        // Bit 0x40 was set above only for a non-null item on an item or refresh pass; a null year
        // still leaves yearString null.
        if ((0x40L & dirtyFlags) != 0L) {
            Integer year;
            if (valueObject != null) {
                year = valueObject.getYear();
            } else {
                year = null;
            }
            if (year != null) {
                yearString = year.toString();
            } else {
                yearString = null;
            }
        } else {
            yearString = null;
        }
        long textDirty = dirtyFlags & 0x5L;
        if (textDirty != 0L) {
            // Without an item the name view gets the empty literal; with one it gets the year
            // text, which may be null.
            yearText = !hasValue ? "" : yearString;
        }
        if (textDirty != 0L) {
            // Views are filled by position: nameView takes the year, minimumPriceView the label
            // literal, maximumPriceView the minimum price and yearView the maximum price.
            TextViewBindingAdapter.setText(this.nameView, yearText);
            TextViewBindingAdapter.setText(this.minimumPriceView, priceLabel);
            TextViewBindingAdapter.setText(this.maximumPriceView, minimumPriceText);
            this.rangeLayout.setVisibility(rangeVisibility);
            TextViewBindingAdapter.setText(this.yearView, maximumPriceText);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.yearLayout.setVisibility(checkedVisibility);
            this.priceLayout.setVisibility(checkedVisibility);
        }
        // The arrow image depends on neither variable, so it is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0L) {
            ImageView arrowImageView = this.arrowImageView;
            UiUtils.setImageFromResource(arrowImageView, R.drawable.ic_cart_next, arrowImageView);
        }
    }

}

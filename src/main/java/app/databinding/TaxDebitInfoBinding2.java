/*
 * Binds a tax debit row: setVariable stores the debit info under bit 0x1 or routes the selected
 * flag through setSelected under bit 0x2, and invalidateAll sets bit 0x4 for a full rebind.
 * executeBindings takes and clears the flags under the instance lock, then refreshes the texts
 * under mask 0x5 and the container background under mask 0x6, so changing the selection alone only
 * swaps the background.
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

import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.jalravo.bhz.R;
import androidx.appcompat.content.res.AppCompatResources;

public final class TaxDebitInfoBinding2 extends TaxDebitInfoBaseBinding {
    public long mDirtyFlags = -1L;
    public final TextView titleView;
    public final TextView dateView;
    public final LinearLayout container;
    public final TextView addressView;
    public final TextView valueView;

    public TaxDebitInfoBinding2(View root, DataBindingComponent bindingComponent) {
        // Six tagged views are collected; index 3 is an inner layout that receives the selection
        // background, distinct from the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private TaxDebitInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.addressView = (TextView) bindings[4];
        this.addressView.setTag(null);
        this.valueView = (TextView) bindings[5];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSelected(Boolean selected) {
        // Direct calls and setVariable with id 127 both land here, so either path stores the
        // value, marks bit 0x2 and requests a rebind.
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaxDebitInfo taxDebitInfo = this.taxDebitInfo;
        Boolean selected = this.selected;
        boolean taxDebitInfoAddressNotNull = false;
        String running1 = null;
        String taxDebitInfoAddress = null;
        String taxDebitInfoDate = null;
        String taxDebitInfoDescription = null;
        String taxDebitInfoDateJavaLangStringSelectedMboundView0AndroidStringOtaxetotal = null;
        Drawable mboundView0AndroidDrawableSelectedAndroidDrawableRectListItemAndroidDrawableRoundedVerticalColor = null;

        if ((dirtyFlags & 0x5L) != 0L) {
            Float taxDebitInfoValue = null;
            if (taxDebitInfo != null) {
                taxDebitInfoAddress = taxDebitInfo.getAddress();
                taxDebitInfoDate = taxDebitInfo.getDate();
                taxDebitInfoValue = taxDebitInfo.getValue();
                taxDebitInfoDescription = taxDebitInfo.getDescription();
            }

            taxDebitInfoAddressNotNull = taxDebitInfoAddress != null;

            // The date is replaced by its formatted form, so the raw value is not kept for
            // display.
            taxDebitInfoDate = PriceFormatter.formatIsoWithPattern(taxDebitInfoDate, "dd/MM/yyyy");

            // The value may be null here when the info is null; whatever formatSignedCurrency
            // returns is what valueView shows.
            taxDebitInfoDateJavaLangStringSelectedMboundView0AndroidStringOtaxetotal = PriceFormatter.formatSignedCurrency(taxDebitInfoValue, false);
            if ((dirtyFlags & 0x5L) != 0L) {
                if (taxDebitInfoAddressNotNull) {
                    // Bit 0x40 marks a present address and 0x20 a missing one; only 0x20 is tested
                    // later, to decide whether the municipality must be read.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // safeUnbox turns a null selection into false, so an unset flag gets the unselected
            // background.
            boolean running = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x6L) != 0L) {
                if (running) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // Example: selected true gives rounded_bottom_vehicle_item, while false or null gives
            // rect_list_item.
            mboundView0AndroidDrawableSelectedAndroidDrawableRectListItemAndroidDrawableRoundedVerticalColor = AppCompatResources.getDrawable(container.getContext(), running ? R.drawable.rounded_bottom_vehicle_item : R.drawable.rect_list_item);
        }

        // without an address the municipality is shown instead
        String taxDebitInfoMunicipality = (dirtyFlags & 0x20L) != 0L && taxDebitInfo != null ? taxDebitInfo.getMunicipality() : null;
        if ((dirtyFlags & 0x5L) != 0L) {
            // A non-null address is shown as it is; with a null address the municipality read
            // above is shown, and with a null info both are null, so the line is cleared.
            running1 = taxDebitInfoAddressNotNull ? taxDebitInfoAddress : taxDebitInfoMunicipality;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, taxDebitInfoDescription);
            TextViewBindingAdapter.setText(this.dateView, taxDebitInfoDate);
            TextViewBindingAdapter.setText(this.addressView, running1);
            TextViewBindingAdapter.setText(this.valueView, taxDebitInfoDateJavaLangStringSelectedMboundView0AndroidStringOtaxetotal);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // The background goes on the inner container; the root layout's background is not
            // changed here.
            ViewBindingAdapter.setBackground(this.container, mboundView0AndroidDrawableSelectedAndroidDrawableRectListItemAndroidDrawableRoundedVerticalColor);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls in both masks 0x5 and 0x6, so a full rebind refreshes texts and
            // background together.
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
        if (224 == variableId) {
            taxDebitInfo = (TaxDebitInfo) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(224);
            super.requestRebind();
            return true;
        }
        if (127 == variableId) {
            // The Boolean cast accepts null, which later unboxes to false.
            setSelected((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Shows one summary item as an upper-cased title and a value whose color depends on the item's
 * style string. Setting id 221 stores the item in boundView, sets bit 0x1 and requests a rebind.
 * executeBindings reads the title, value and style. It then picks the success color for
 * "POSITIVE", the error color for "NEGATIVE" and the primary text color for anything else. The
 * constructor maps three slots (root, title and value) and starts fully invalid.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.AdditionalSummaryItem;
import br.com.jalravo.bhz.R;

public final class SummaryItemBinding extends BoundViewBinding  {

    public final android.widget.TextView titleView;
    public final android.widget.TextView valueView;
    /**
     * 0x1 is the item bit and 0x2 the full-invalidate bit; 0x10 or 0x20 record whether the style
     * was POSITIVE, and 0x4 or 0x8 whether it was NEGATIVE.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public SummaryItemBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }
    private SummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidate rewrites both texts and the
                // value color.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (221 == variableId) {
            // A value that is not an AdditionalSummaryItem throws ClassCastException; null is
            // accepted and blanks both texts on the next pass.
            this.boundView = (AdditionalSummaryItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(221);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdditionalSummaryItem bindingValue = (AdditionalSummaryItem) this.boundView;
        java.lang.String titleUpperCaseJavaLangStringToUpperCase = null;
        java.lang.String bindingValueTitle = null;
        boolean styleEqualsPOSITIVE = false;
        java.lang.String bindingValueValue = null;
        boolean styleEqualsNEGATIVE = false;
        int androidGetColorValueSuccessAndroidGetColorValueNEGATIVEtextColorPrimaryError = 0;
        int negativeOrPrimaryColor = 0;
        java.lang.String bindingValueStyle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, title, value and style all stay null, so both texts are set to
                // null and the value falls through to the primary color.
                if (bindingValue != null) {
                    bindingValueStyle = bindingValue.getStyle();
                    bindingValueValue = bindingValue.getValue();
                    bindingValueTitle = bindingValue.getTitle();
                }

                if (bindingValueStyle != null) {
                    styleEqualsPOSITIVE = bindingValueStyle.equals("POSITIVE");
                }
            // Adding bit 0x10 when the style is not POSITIVE is what lets the NEGATIVE check below
            // run; a POSITIVE style adds 0x20 and skips that check.
            if((dirtyFlags & 0x3L) != 0) {
                if(styleEqualsPOSITIVE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                if (bindingValueTitle != null) {
                    // toUpperCase without a Locale uses the device's default locale, so the result
                    // can differ by language setting.
                    titleUpperCaseJavaLangStringToUpperCase = bindingValueTitle.toUpperCase();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (bindingValueStyle != null) {
                    styleEqualsNEGATIVE = bindingValueStyle.equals("NEGATIVE");
                }
            if((dirtyFlags & 0x10L) != 0) {
                if(styleEqualsNEGATIVE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: style "NEGATIVE" gives the error color, while "negative" or null give
                // the primary color, because equals is case-sensitive.
                negativeOrPrimaryColor = ViewDataBinding.getColorFromResource(valueView, styleEqualsNEGATIVE ? R.color.error : R.color.textColorPrimary);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // positive items use the success color, the rest error or primary text color
                androidGetColorValueSuccessAndroidGetColorValueNEGATIVEtextColorPrimaryError = styleEqualsPOSITIVE ? ViewDataBinding.getColorFromResource(valueView, R.color.success) : negativeOrPrimaryColor;
        }

        // Both texts and the color are written together whenever the item or the whole binding was
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleUpperCaseJavaLangStringToUpperCase);
            TextViewBindingAdapter.setText(this.valueView, bindingValueValue);
            this.valueView.setTextColor(androidGetColorValueSuccessAndroidGetColorValueNEGATIVEtextColorPrimaryError);
        }
    }
}

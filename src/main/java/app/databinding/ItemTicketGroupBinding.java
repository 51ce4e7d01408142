/*
 * Shows one grouped line of a tax debit: its description and its value formatted by
 * PriceFormatter.formatSignedCurrency. The debit is stored in the inherited boundView under id
 * 224. executeBindings computes both strings, then writes them when bit 0x1 (debit) or 0x2 (full
 * rebind) is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

public final class ItemTicketGroupBinding extends BoundViewBinding  {

    public final TextView mboundView1;
    public final TextView mboundView2;

    public ItemTicketGroupBinding(View root, DataBindingComponent bindingComponent) {
        // Three views are mapped: the root LinearLayout, the description text and the value text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemTicketGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of mDirtyFlags with just the full-rebind bit.
                mDirtyFlags = 0x2L;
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
        if (224 == variableId) {
            // Any value that is not a TaxDebitInfo, other than null, throws ClassCastException
            // here.
            this.boundView = (TaxDebitInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(224);
            super.requestRebind();
        }
        else {
            // Ids other than 224 report false, so the caller knows this binding ignored them.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both texts come from the same object even if boundView is
        // replaced during the pass.
        TaxDebitInfo boundView = (TaxDebitInfo) this.boundView;
        String boundValueJavaLangNull = null;
        Float boundValue = null;
        String boundViewDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (boundView != null) {
                    boundValue = boundView.getValue();
                    boundViewDescription = boundView.getDescription();
                }


                // Still called when no debit is bound, with a null value. Whatever it returns for
                // null is what the value text shows.
                boundValueJavaLangNull = PriceFormatter.formatSignedCurrency(boundValue,false);
        }
        // Same mask as the block above, so the texts are written only in passes where they were
        // just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, boundViewDescription);
            TextViewBindingAdapter.setText(this.mboundView2, boundValueJavaLangNull);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll runs after this initializer and
     * narrows it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

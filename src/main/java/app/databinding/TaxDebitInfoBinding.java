/*
 * Base binding for a tax debit info row, holding the debit info and a nullable selected flag;
 * setSelected is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;

public abstract class TaxDebitInfoBinding extends ViewDataBinding {
        public TaxDebitInfo mTaxDebitInfo;
        public Boolean mSelected;

    /**
     * The local field count is passed through unchanged.
     */
    public TaxDebitInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
                        }
        public abstract void setSelected(Boolean selected);
}

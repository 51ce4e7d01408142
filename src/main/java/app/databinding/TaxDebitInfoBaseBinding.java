package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.TaxDebitInfo;

/**
 * Base of the tax debit info row binding and its selected variable; TaxDebitInfoBinding2 maps the
 * views itself.
 */
public abstract class TaxDebitInfoBaseBinding extends ViewDataBinding {

    @Bindable
    protected TaxDebitInfo taxDebitInfo;

    @Bindable
    protected Boolean selected;

    protected TaxDebitInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return selected;
    }
}

package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.CRLVOption;

/**
 * Base of the CRLV option row binding; CRLVOptionBinding maps the views itself.
 */
public abstract class CRLVOptionBaseBinding extends ViewDataBinding {

    @Bindable
    protected CRLVOption crlvOption;

    protected CRLVOptionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

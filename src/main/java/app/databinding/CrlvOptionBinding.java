/*
 * Base binding for a CRLV option row, carrying the bound CRLVOption in a public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.CRLVOption;

public abstract class CrlvOptionBinding extends ViewDataBinding {
        public CRLVOption mCrlvOption;

    /**
     * Passes the component, root and field count straight through to ViewDataBinding.
     */
    public CrlvOptionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
            }
}

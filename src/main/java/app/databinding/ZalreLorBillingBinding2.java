/*
 * Abstract binding that holds two billing option models, primary and secondary, and passes its
 * component, root and local field count unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;

public abstract class ZalreLorBillingBinding2 extends ViewDataBinding {

    public ZalreLorBillingOptions primaryOptions;
    public ZalreLorBillingOptions secondaryOptions;

    public ZalreLorBillingBinding2 (Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

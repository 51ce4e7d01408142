/*
 * Abstract binding base with three public mutable values: a Redeem, a Boolean flag and a
 * ProductOrder. Only the Redeem and ProductOrder have abstract setters; mSelected has none and is
 * written directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.ProductOrder;
import br.com.dormerix.zonaazul.model.Redeem;

public abstract class HeaderProductPriceBinding extends ViewDataBinding {
    public Redeem mRedeem;
    public Boolean mSelected;
    public ProductOrder mProductOrder;

    public HeaderProductPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setRedeem(Redeem redeem);
    public abstract void setProductOrder(ProductOrder ProductOrder);
}

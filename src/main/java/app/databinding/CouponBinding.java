/*
 * Abstract binding that holds a Coupon model and a title TextView, and passes the binding
 * component and root to ViewDataBinding with zero observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Coupon;

public abstract class CouponBinding extends ViewDataBinding {

    public Coupon coupon;
    public final TextView titleView;

    public CouponBinding (DataBindingComponent bindingComponent, View root, TextView titleView) {
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
    }
}

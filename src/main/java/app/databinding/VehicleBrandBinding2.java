/*
 * Abstract binding that holds a vehicle brand model, an action button and a container layout, and
 * passes the binding component and root to ViewDataBinding with zero observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.VehicleBrandModel;

public abstract class VehicleBrandBinding2 extends ViewDataBinding {

    public VehicleBrandModel vehicleBrand;
    public final AppCompatButton actionButton;
    public final LinearLayout containerLayout;

    /**
     * Takes the root first and the binding component last, but the superclass receives the
     * component first.
     */
    public VehicleBrandBinding2 (View root, LinearLayout containerLayout, AppCompatButton actionButton,
                           DataBindingComponent bindingComponent) {
        super((Object) bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
    }
}

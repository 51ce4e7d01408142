/*
 * Abstract binding that holds a Fueling model and two plain views, and passes the binding
 * component and root to ViewDataBinding with zero observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Fueling;

public abstract class FuelingBinding extends ViewDataBinding {

    public Fueling fueling;
    public final View firstView;
    public final View secondView;

    public FuelingBinding (DataBindingComponent bindingComponent, View root, View firstView, View secondView) {
        super((Object) bindingComponent, root, 0);
        this.firstView = firstView;
        this.secondView = secondView;
    }
}

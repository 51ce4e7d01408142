/*
 * Abstract binding for a gas station card: it holds the card's icon ImageView and a public fueling
 * field, and each concrete subclass must implement setFueling.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Fueling;

public abstract class ItemGasStationCardBinding extends ViewDataBinding {
    public final ImageView iconView;
    public Fueling fueling;
    public ItemGasStationCardBinding(DataBindingComponent bindingComponent, View root, ImageView iconView
    ) {
        super((Object) bindingComponent, root, 0);
        this.iconView = iconView;
    }
    public abstract void setFueling(Fueling fueling);

}

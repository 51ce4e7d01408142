/*
 * Declares the shared state for vehicle bindings: public variable fields, two nested bindings
 * supplied at construction, and abstract setters that subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;

public abstract class VehicleBinding extends ViewDataBinding {

    public String plate;

    public Vehicle vehicle;

    public boolean selected;

    public boolean enabled;

    public boolean loading;

    public boolean highlighted;

    public boolean editable;

    public final ListItemBaseBinding labelStyle;

    /**
     * Both nested bindings are final and are set once by the constructor.
     */
    public final VehicleCardBinding holder;

    public VehicleBinding(DataBindingComponent bindingComponent, View root, ListItemBaseBinding labelStyle, VehicleCardBinding holder) {
        // The third argument reserves two observable local fields for subclass bindings.
        super((Object) bindingComponent, root, 2);
        this.labelStyle = labelStyle;
        this.holder = holder;
    }

    public abstract void setPlate(String plate);

    public abstract void setSelected(boolean selected);

    public abstract void setVehicle(Vehicle vehicle);

    public abstract void setBrandModel(VehicleBrandModel brandModel);

    public abstract void setEnabled(boolean enabled);

    public abstract void setLoading(boolean loading);

    public abstract void setEditable(boolean editable);

    /** The card style the screen asks for (for example "DEFAULT"), kept for the layout's binding. */
    public String style;

    /**
     * Only stores the value; it marks nothing dirty and requests no rebind by itself.
     */
    public void setStyle(String style) {
        this.style = style;
    }

}

/*
 * Abstract binding base for a vehicle card. Five content views plus a container are fixed at
 * construction, and the card's state lives in public variable fields that subclasses set through
 * abstract setters. The superclass is told there are no observed fields, so changes arrive only
 * through those setters or direct field writes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Vehicle;

public abstract class VehicleCardBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ImageView photo;
    public final TextView plateLabel;
    public final AppCompatTextView modelLabel;
    public final TextView statusLabel;

    public final RelativeLayout container;
    public Vehicle vehicle;
    public String title;
    /**
     * Unlike vehicle, title and the four flags, this field has no abstract setter, so code can
     * reach it only as a public field.
     */
    public Long vehicleId;
    public boolean expanded;
    public boolean highlighted;
    public boolean enabled;
    public boolean selected;

    public VehicleCardBinding(DataBindingComponent bindingComponent, View root, RelativeLayout container, ConstraintLayout contentLayout, ImageView photo, TextView plateLabel, AppCompatTextView modelLabel, TextView statusLabel) {
        super((Object) bindingComponent, root, 0);
        this.container = container;
        this.contentLayout = contentLayout;
        this.photo = photo;
        this.plateLabel = plateLabel;
        this.modelLabel = modelLabel;
        this.statusLabel = statusLabel;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setExpanded(boolean expanded);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setSelected(boolean selected);

    public abstract void setTitle(String title);

    public abstract void setVehicle(Vehicle vehicle);
}
